/*
 * Decodes v3 stored bytes through BinaryDecoder with a module that maps each update message's
 * serial name to its v3 serializer. The caller passes the bytes and the serializer of the part to
 * read, and gets back the decoded value.
 */
package fr.ellerio.lightning.serialization.v3

import fr.ellerio.lightning.serialization.BinaryDecoder
import fr.ellerio.lightning.wire.UpdateFailHtlc
import fr.ellerio.lightning.wire.UpdateFailMalformedHtlc
import fr.ellerio.lightning.wire.UpdateFee
import fr.ellerio.lightning.wire.UpdateFulfillHtlc
import fr.ellerio.lightning.wire.UpdateMessage
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import java.io.DataInputStream

/**
 * Reads v3 stored parts, such as [RemoteChanges] and [RemoteCommit], with the v3 update serializers.
 */
object Serialization {
    /**
     * Only these four update kinds are registered. A stored update whose serial name is not one of
     * them fails to decode, as V3PartsTest checks with UpdateAddHtlc.
     */
    val serializersModule = SerializersModule {
        polymorphic(UpdateMessage::class) {
            subclass(UpdateFailHtlc::class, UpdateFailHtlcSerializer)
            subclass(UpdateFailMalformedHtlc::class, UpdateFailMalformedHtlcSerializer)
            subclass(UpdateFee::class, UpdateFeeSerializer)
            subclass(UpdateFulfillHtlc::class, UpdateFulfillHtlcSerializer)
        }
    }

    /** Reads one v3 value from [bytes]. */
    fun <T> deserialize(bytes: ByteArray, deserializer: DeserializationStrategy<T>): T =
        BinaryDecoder(DataInputStream(bytes.inputStream()), serializersModule).decodeSerializableValue(deserializer)
}
