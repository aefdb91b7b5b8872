/*
 * Restores a channel state from a v2 backup. It checks the leading version Int, decodes the stored
 * sealed state with BinaryDecoder and this module, and converts the result to the current type
 * with export.
 */
package fr.ellerio.lightning.serialization.v2

import fr.ellerio.lightning.serialization.BinaryDecoder
import fr.ellerio.lightning.wire.UpdateFailHtlc
import fr.ellerio.lightning.wire.UpdateFailMalformedHtlc
import fr.ellerio.lightning.wire.UpdateFee
import fr.ellerio.lightning.wire.UpdateFulfillHtlc
import fr.ellerio.lightning.wire.UpdateMessage
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import java.io.DataInputStream

/**
 * Reads v2 channel backups: an Int version, which must be 2, then the stored channel state.
 */
object Serialization {
    /**
     * Lists the UpdateMessage subclasses that stored RemoteChanges lists may hold. Each stored
     * update starts with its serial name, and a name not registered here fails the decoding.
     */
    val serializersModule = SerializersModule {
        polymorphic(UpdateMessage::class) {
            subclass(UpdateFailHtlc::class, UpdateFailHtlcSerializer)
            subclass(UpdateFailMalformedHtlc::class, UpdateFailMalformedHtlcSerializer)
            subclass(UpdateFee::class, UpdateFeeSerializer)
            subclass(UpdateFulfillHtlc::class, UpdateFulfillHtlcSerializer)
        }
    }

    /** Restores the current channel state from a v2 backup. */
    fun deserialize(bytes: ByteArray): fr.ellerio.lightning.channel.states.ChannelStateWithCommitments {
        val input = DataInputStream(bytes.inputStream())
        val version = input.readInt()
        // For example, a backup starting 00 00 00 03 reads version 3 and fails here with an
        // IllegalArgumentException before any state is read.
        require(version == 2) { "unsupported serialization version $version, expected 2" }
        return BinaryDecoder(input, serializersModule).decodeSerializableValue(ChannelStateWithCommitments.serializer()).export()
    }
}
