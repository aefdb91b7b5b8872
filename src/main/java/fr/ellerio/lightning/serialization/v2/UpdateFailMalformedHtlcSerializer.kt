// PluginGeneratedSerialDescriptor, throwMissingFieldException and UnknownFieldException(Int) are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.wire.UpdateFailMalformedHtlc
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
 * Singleton KSerializer for UpdateFailMalformedHtlc with four elements: channelId at 0, id at 1,
 * onionHash at 2 and failureCode at 3. Both channelId and onionHash use ByteVector32KSerializer.
 */
@Serializer(forClass = UpdateFailMalformedHtlc::class)
public object UpdateFailMalformedHtlcSerializer : KSerializer<UpdateFailMalformedHtlc> {
    /**
     * The element count of 4 passed to the constructor must match the four addElement calls. Each
     * element is marked as not optional, and its index comes from the order in which it is added.
     */
    override val descriptor: SerialDescriptor = run {
        val descriptor = PluginGeneratedSerialDescriptor("fr.ellerio.lightning.wire.UpdateFailMalformedHtlc", null, 4)
        descriptor.addElement("channelId", false)
        descriptor.addElement("id", false)
        descriptor.addElement("onionHash", false)
        descriptor.addElement("failureCode", false)
        descriptor
    }

    /**
     * Writes the elements in index order. id is written as a Long and failureCode as an Int, so
     * decoding must read back the same primitive types at indices 1 and 3.
     */
    public override fun serialize(encoder: Encoder, value: UpdateFailMalformedHtlc) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, ByteVector32KSerializer, value.channelId)
        composite.encodeLongElement(descriptor, 1, value.id)
        composite.encodeSerializableElement(descriptor, 2, ByteVector32KSerializer, value.onionHash)
        composite.encodeIntElement(descriptor, 3, value.failureCode)
        composite.endStructure(descriptor)
    }

    /**
     * Reads the elements into local variables while setting one bit per element in bitMask. The
     * message is built only after the mask shows that all four elements were seen.
     */
    override fun deserialize(decoder: Decoder): UpdateFailMalformedHtlc {
        val composite = decoder.beginStructure(descriptor)
        // bit i is set once element i has been read
        var bitMask = 0

        var channelId: ByteVector32? = null
        // id and failureCode are primitives, so they start at 0 rather than null. Only the mask,
        // not the value, shows whether they were read.
        var id = 0L
        var onionHash: ByteVector32? = null
        var failureCode = 0
        // Sequential mode reads indices 0 to 3 in order without asking the decoder for indices.
        // The bits it sets reach 15, the same value the loop would reach.
        if (composite.decodeSequentially()) {
            channelId = composite.decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, channelId)
            bitMask = bitMask or 1
            id = composite.decodeLongElement(descriptor, 1)
            bitMask = bitMask or 2
            onionHash = composite.decodeSerializableElement(descriptor, 2, ByteVector32KSerializer, onionHash)
            bitMask = bitMask or 4
            failureCode = composite.decodeIntElement(descriptor, 3)
            bitMask = bitMask or 8
        } else {
            // Non-sequential mode takes elements in whatever order the decoder reports them, until
            // DECODE_DONE. A repeated index overwrites the earlier value, and an index of 4 or
            // higher throws UnknownFieldException.
            var reading = true
            while (reading) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> reading = false

                    0 -> {
                        // The current channelId is passed as the previous-value argument, which is
                        // null unless this index has already been read.
                        channelId = composite.decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, channelId)
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        id = composite.decodeLongElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }

                    2 -> {
                        onionHash = composite.decodeSerializableElement(descriptor, 2, ByteVector32KSerializer, onionHash)
                        bitMask = bitMask or 4
                    }

                    3 -> {
                        failureCode = composite.decodeIntElement(descriptor, 3)
                        bitMask = bitMask or 8
                    }

                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Ends the structure once reading stops. This happens before the missing-field check, and
        // in either decoding mode.
        composite.endStructure(descriptor)

        // 15 covers bits 0 to 3; a missing element throws here, before the assertions on channelId and
        // onionHash and before the zero defaults of id and failureCode could be taken as real values.
        if (15 != (15 and bitMask)) {
            // For example, if failureCode is absent, bitMask is 7. Then 15 and 7 gives 7, which is
            // not 15, so this throws and reports bit 3 as missing.
            throwMissingFieldException(bitMask, 15, descriptor)
        }
        return UpdateFailMalformedHtlc(channelId!!, id, onionHash!!, failureCode)
    }
}
