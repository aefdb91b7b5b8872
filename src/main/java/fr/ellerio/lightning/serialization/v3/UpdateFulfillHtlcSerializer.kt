// PluginGeneratedSerialDescriptor, throwMissingFieldException and UnknownFieldException(Int) are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning.serialization.v3

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.wire.UpdateFulfillHtlc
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
 * Converts UpdateFulfillHtlc to and from kotlinx.serialization formats as three required elements:
 * channelId and paymentPreimage through ByteVector32KSerializer, and id as a primitive Long.
 */
@OptIn(InternalSerializationApi::class)
@Serializer(forClass = UpdateFulfillHtlc::class)
object UpdateFulfillHtlcSerializer : KSerializer<UpdateFulfillHtlc> {
    /**
     * The addElement calls give channelId index 0, id index 1 and paymentPreimage index 2.
     * Serialize and the sequential decode path both rely on this order, so a change here needs
     * matching changes there. The false flags make all three required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("fr.ellerio.lightning.wire.UpdateFulfillHtlc", null, 3).apply {
        addElement("channelId", false)
        addElement("id", false)
        addElement("paymentPreimage", false)
    }

    /**
     * Works the same way for both decode paths: each element read sets one bit in seen, and the
     * message is built only after all three bits are present.
     */
    override fun deserialize(decoder: Decoder): UpdateFulfillHtlc {
        // bit mask of the elements read so far
        var seen = 0
        // These stay null until read. The bits in seen are 1 for channelId, 2 for id and 4 for
        // paymentPreimage.
        var channelId: ByteVector32? = null
        var id: Long? = null
        var paymentPreimage: ByteVector32? = null
        decoder.decodeStructure(descriptor) {
            // True means the format delivers elements in descriptor order, so indexes 0, 1 and 2
            // are read directly, without lookup.
            if (decodeSequentially()) {
                channelId = decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, channelId)
                seen = seen or 1
                id = decodeLongElement(descriptor, 1)
                seen = seen or 2
                paymentPreimage = decodeSerializableElement(descriptor, 2, ByteVector32KSerializer, paymentPreimage)
                seen = seen or 4
            } else {
                // Unordered formats return one index per element until DECODE_DONE. A duplicate
                // index reads again and replaces the held value.
                while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            channelId = decodeSerializableElement(descriptor, i, ByteVector32KSerializer, channelId)
                            seen = seen or 1
                        }
                        1 -> {
                            // id is a primitive Long read straight from the decoder, so it takes
                            // no serializer and no previous value.
                            id = decodeLongElement(descriptor, i)
                            seen = seen or 2
                        }
                        2 -> {
                            paymentPreimage = decodeSerializableElement(descriptor, i, ByteVector32KSerializer, paymentPreimage)
                            seen = seen or 4
                        }
                        // DECODE_DONE leaves the loop. Any other index outside 0..2, for example
                        // CompositeDecoder.UNKNOWN_NAME, throws UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }
        // The three bits sum to 7. Example: without paymentPreimage, seen is 1 or 2 = 3, and 3 and
        // 7 is 3, so throwMissingFieldException reports paymentPreimage.
        if (seen and 7 != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // All bits are set here, and each bit follows an assignment, so each !! unwraps a decoded
        // value.
        return UpdateFulfillHtlc(channelId!!, id!!, paymentPreimage!!)
    }

    override fun serialize(encoder: Encoder, value: UpdateFulfillHtlc) {
        // Elements are emitted in index order with the same serializers the decoder uses, matching
        // the sequential read path.
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ByteVector32KSerializer, value.channelId)
            encodeLongElement(descriptor, 1, value.id)
            encodeSerializableElement(descriptor, 2, ByteVector32KSerializer, value.paymentPreimage)
        }
    }
}
