// PluginGeneratedSerialDescriptor, throwMissingFieldException and UnknownFieldException(Int) are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.blockchain.fee.FeeratePerKw
import fr.ellerio.lightning.wire.UpdateFee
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
 * Singleton KSerializer for UpdateFee with two elements: channelId at index 0, written with
 * ByteVector32KSerializer, and feeratePerKw at index 1, written with FeeratePerKwSerializer.
 */
@Serializer(forClass = UpdateFee::class)
public object UpdateFeeSerializer : KSerializer<UpdateFee> {
    /**
     * Two non-optional elements. The constructor count of 2 must equal the number of addElement
     * calls, and their order fixes indices 0 and 1.
     */
    override val descriptor: SerialDescriptor = run {
        val descriptor = PluginGeneratedSerialDescriptor("fr.ellerio.lightning.wire.UpdateFee", null, 2)
        descriptor.addElement("channelId", false)
        descriptor.addElement("feeratePerKw", false)
        descriptor
    }

    /**
     * Both elements are written as nested serializable values in index order, between
     * beginStructure and endStructure.
     */
    public override fun serialize(encoder: Encoder, value: UpdateFee) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, ByteVector32KSerializer, value.channelId)
        composite.encodeSerializableElement(descriptor, 1, FeeratePerKwSerializer, value.feeratePerKw)
        composite.endStructure(descriptor)
    }

    /**
     * Both locals start as null and are filled from the decoder. bitMask records which of the two
     * elements arrived, because a null value alone cannot be told apart from an element that was
     * never sent.
     */
    override fun deserialize(decoder: Decoder): UpdateFee {
        val composite = decoder.beginStructure(descriptor)
        // bit i is set once element i has been read
        var bitMask = 0

        var channelId: ByteVector32? = null
        var feeratePerKw: FeeratePerKw? = null
        // Sequential mode reads index 0 and then index 1 directly, ending with bitMask at 3.
        if (composite.decodeSequentially()) {
            channelId = composite.decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, channelId)
            bitMask = bitMask or 1
            feeratePerKw = composite.decodeSerializableElement(descriptor, 1, FeeratePerKwSerializer, feeratePerKw)
            bitMask = bitMask or 2
        } else {
            // Otherwise the loop reads indices as the decoder reports them, until DECODE_DONE. Any
            // index other than 0 or 1 throws, and a repeated index replaces the earlier value.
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
                        // The existing feeratePerKw is handed over as the previous value, so it is
                        // null on the first read of this index.
                        feeratePerKw = composite.decodeSerializableElement(descriptor, 1, FeeratePerKwSerializer, feeratePerKw)
                        bitMask = bitMask or 2
                    }

                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Ends the structure after reading and before the completeness check.
        composite.endStructure(descriptor)

        // 3 means both bits 0 and 1 are set; without both elements this throws, so the assertions below
        // never see null.
        if (3 != (3 and bitMask)) {
            // For example, if only channelId was read, bitMask is 1. Then 3 and 1 gives 1, which
            // is not 3, so this throws and names feeratePerKw, the element for bit 1.
            throwMissingFieldException(bitMask, 3, descriptor)
        }
        return UpdateFee(channelId!!, feeratePerKw!!)
    }
}
