// PluginGeneratedSerialDescriptor, throwMissingFieldException and UnknownFieldException(Int) are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning.serialization.v3

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.wire.UpdateFailMalformedHtlc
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
 * Converts UpdateFailMalformedHtlc to and from kotlinx.serialization formats as a four-element
 * structure: channelId and onionHash through ByteVector32KSerializer, id as a Long and failureCode
 * as an Int, all required.
 */
@OptIn(InternalSerializationApi::class)
@Serializer(forClass = UpdateFailMalformedHtlc::class)
object UpdateFailMalformedHtlcSerializer : KSerializer<UpdateFailMalformedHtlc> {
    /**
     * The addElement order fixes indexes 0 to 3. Serialize emits and the sequential decode path
     * consumes elements in exactly this order, so all three places must change together. Passing
     * false makes every element mandatory.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("fr.ellerio.lightning.wire.UpdateFailMalformedHtlc", null, 4).apply {
        addElement("channelId", false)
        addElement("id", false)
        addElement("onionHash", false)
        addElement("failureCode", false)
    }

    /**
     * The result is built only after every one of the four elements has been read at least once,
     * whichever decode path the format chooses.
     */
    override fun deserialize(decoder: Decoder): UpdateFailMalformedHtlc {
        // bit mask of the elements read so far
        var seen = 0
        // Holders for the four elements. Each is assigned only together with its bit in seen: 1,
        // 2, 4 and 8 for indexes 0 to 3.
        var channelId: ByteVector32? = null
        var id: Long? = null
        var onionHash: ByteVector32? = null
        var failureCode: Int? = null
        decoder.decodeStructure(descriptor) {
            // An ordered format returns true here, and the four elements are then read by fixed
            // index with no index lookup.
            if (decodeSequentially()) {
                channelId = decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, channelId)
                seen = seen or 1
                id = decodeLongElement(descriptor, 1)
                seen = seen or 2
                onionHash = decodeSerializableElement(descriptor, 2, ByteVector32KSerializer, onionHash)
                seen = seen or 4
                failureCode = decodeIntElement(descriptor, 3)
                seen = seen or 8
            } else {
                // Formats without a fixed order report an index for each element until
                // DECODE_DONE. A repeated index decodes again and overwrites the holder.
                while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            channelId = decodeSerializableElement(descriptor, i, ByteVector32KSerializer, channelId)
                            seen = seen or 1
                        }
                        1 -> {
                            id = decodeLongElement(descriptor, i)
                            seen = seen or 2
                        }
                        2 -> {
                            // onionHash uses the same ByteVector32KSerializer as channelId, so
                            // both are decoded into ByteVector32 values.
                            onionHash = decodeSerializableElement(descriptor, i, ByteVector32KSerializer, onionHash)
                            seen = seen or 4
                        }
                        3 -> {
                            // failureCode is a primitive Int and is read directly, with no
                            // serializer or previous value.
                            failureCode = decodeIntElement(descriptor, i)
                            seen = seen or 8
                        }
                        // DECODE_DONE leaves the loop. Any index other than 0 to 3, for example
                        // CompositeDecoder.UNKNOWN_NAME, throws UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }
        // The four bits together make 15. Example: if onionHash never appears, seen is 1 or 2 or 8
        // = 11, and 11 and 15 is 11, not 15. throwMissingFieldException then reports onionHash,
        // whose bit is absent.
        if (seen and 15 != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }
        // Once all four bits are set, every holder has been assigned, so the !! conversions unwrap
        // decoded values.
        return UpdateFailMalformedHtlc(channelId!!, id!!, onionHash!!, failureCode!!)
    }

    override fun serialize(encoder: Encoder, value: UpdateFailMalformedHtlc) {
        // The elements are written in index order 0 to 3, with the same serializers the decoder
        // uses, so output from here reads back through either decode path.
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ByteVector32KSerializer, value.channelId)
            encodeLongElement(descriptor, 1, value.id)
            encodeSerializableElement(descriptor, 2, ByteVector32KSerializer, value.onionHash)
            encodeIntElement(descriptor, 3, value.failureCode)
        }
    }
}
