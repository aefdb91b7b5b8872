// PluginGeneratedSerialDescriptor, throwMissingFieldException and UnknownFieldException(Int) are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.wire.UpdateFulfillHtlc
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Singleton KSerializer for UpdateFulfillHtlc with three elements: channelId at 0, id at 1 and
 * paymentPreimage at 2. Both 32-byte values go through ByteVector32KSerializer.
 */
@Serializer(forClass = UpdateFulfillHtlc::class)
public object UpdateFulfillHtlcSerializer : KSerializer<UpdateFulfillHtlc> {
    /**
     * Three non-optional elements. The count of 3 must match the addElement calls, and their order
     * gives the indices that serialize and deserialize rely on.
     */
    override val descriptor: SerialDescriptor = run {
        val descriptor = PluginGeneratedSerialDescriptor("fr.ellerio.lightning.wire.UpdateFulfillHtlc", null, 3)
        descriptor.addElement("channelId", false)
        descriptor.addElement("id", false)
        descriptor.addElement("paymentPreimage", false)
        descriptor
    }

    /**
     * Writes channelId, id as a Long, and then paymentPreimage, in index order.
     */
    public override fun serialize(encoder: Encoder, value: UpdateFulfillHtlc) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, ByteVector32KSerializer, value.channelId)
        composite.encodeLongElement(descriptor, 1, value.id)
        composite.encodeSerializableElement(descriptor, 2, ByteVector32KSerializer, value.paymentPreimage)
        composite.endStructure(descriptor)
    }

    /**
     * Collects the elements in nullable or zero-initialised locals and sets a bit per element in
     * bitMask. The message is constructed only after the mask proves that every element was read.
     */
    override fun deserialize(decoder: Decoder): UpdateFulfillHtlc {
        val composite = decoder.beginStructure(descriptor)
        // bit i is set once element i has been read
        var bitMask = 0

        var channelId: ByteVector32? = null
        // The 0 here is only an initial value. Whether id was really decoded is shown by bit 1 of
        // bitMask.
        var id = 0L
        var paymentPreimage: ByteVector32? = null
        // Sequential mode reads the three elements in descriptor order with no index lookups,
        // leaving bitMask at 7.
        if (composite.decodeSequentially()) {
            channelId = composite.decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, channelId)
            bitMask = bitMask or 1
            id = composite.decodeLongElement(descriptor, 1)
            bitMask = bitMask or 2
            paymentPreimage = composite.decodeSerializableElement(descriptor, 2, ByteVector32KSerializer, paymentPreimage)
            bitMask = bitMask or 4
        } else {
            // Non-sequential mode accepts elements in any order until DECODE_DONE. A repeat
            // overwrites the earlier value, and any index above 2 throws.
            var reading = true
            while (reading) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> reading = false

                    0 -> {
                        channelId = composite.decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, channelId)
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        id = composite.decodeLongElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }

                    2 -> {
                        paymentPreimage = composite.decodeSerializableElement(descriptor, 2, ByteVector32KSerializer, paymentPreimage)
                        bitMask = bitMask or 4
                    }

                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Ends the structure whichever mode was used, before the completeness check runs.
        composite.endStructure(descriptor)

        // 7 covers bits 0 to 2. For example, if paymentPreimage is missing, bitMask is 3, and 7
        // and 3 gives 3, which is not 7, so this throws.
        if (7 != (7 and bitMask)) {
            throwMissingFieldException(bitMask, 7, descriptor)
        }
        // The non-null assertions hold because the check above throws unless both channelId and
        // paymentPreimage were assigned.
        return UpdateFulfillHtlc(channelId!!, id, paymentPreimage!!)
    }
}
