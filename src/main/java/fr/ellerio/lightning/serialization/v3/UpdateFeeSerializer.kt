// PluginGeneratedSerialDescriptor, throwMissingFieldException and UnknownFieldException(Int) are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning.serialization.v3

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.blockchain.fee.FeeratePerKw
import fr.ellerio.lightning.wire.UpdateFee
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts UpdateFee to and from kotlinx.serialization formats as two required elements: channelId
 * through ByteVector32KSerializer and feeratePerKw through FeeratePerKwSerializer.
 */
@OptIn(InternalSerializationApi::class)
@Serializer(forClass = UpdateFee::class)
object UpdateFeeSerializer : KSerializer<UpdateFee> {
    /**
     * Index 0 is channelId and index 1 is feeratePerKw, in addElement order. Serialize and the
     * sequential decode path both follow this order, and false marks each element as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("fr.ellerio.lightning.wire.UpdateFee", null, 2).apply {
        addElement("channelId", false)
        addElement("feeratePerKw", false)
    }

    override fun deserialize(decoder: Decoder): UpdateFee {
        // bit mask of the elements read so far
        var seen = 0
        // Both holders start null. Each is set together with its bit in seen: 1 for channelId, 2
        // for feeratePerKw.
        var channelId: ByteVector32? = null
        var feeratePerKw: FeeratePerKw? = null
        decoder.decodeStructure(descriptor) {
            // A format answering true guarantees descriptor order, so both elements are read by
            // fixed index.
            if (decodeSequentially()) {
                channelId = decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, channelId)
                seen = seen or 1
                feeratePerKw = decodeSerializableElement(descriptor, 1, FeeratePerKwSerializer, feeratePerKw)
                seen = seen or 2
            } else {
                // Otherwise indexes arrive one per element in any order until DECODE_DONE. A
                // repeated index passes the earlier value as previousValue and keeps what the
                // decoder returns.
                while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            channelId = decodeSerializableElement(descriptor, i, ByteVector32KSerializer, channelId)
                            seen = seen or 1
                        }
                        1 -> {
                            feeratePerKw = decodeSerializableElement(descriptor, i, FeeratePerKwSerializer, feeratePerKw)
                            seen = seen or 2
                        }
                        // DECODE_DONE stops the loop. Any index other than 0 or 1, such as
                        // CompositeDecoder.UNKNOWN_NAME, throws UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }
        // Both bits make 3. Example: input carrying only channelId leaves seen at 1, and 1 and 3
        // is 1, so throwMissingFieldException reports feeratePerKw as missing.
        if (seen and 3 != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Past the check both holders are assigned, so !! unwraps the decoded values.
        return UpdateFee(channelId!!, feeratePerKw!!)
    }

    override fun serialize(encoder: Encoder, value: UpdateFee) {
        // channelId is written first and feeratePerKw second, the order the sequential decode path
        // reads them in.
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ByteVector32KSerializer, value.channelId)
            encodeSerializableElement(descriptor, 1, FeeratePerKwSerializer, value.feeratePerKw)
        }
    }
}
