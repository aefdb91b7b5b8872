// PluginGeneratedSerialDescriptor, throwMissingFieldException and UnknownFieldException(Int) are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.wire.UpdateFailMalformedHtlc
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for UpdateFailMalformedHtlc with four required elements; onionHash reuses the 32-byte
 * serializer used for channelId.
 */
@Serializer(forClass = UpdateFailMalformedHtlc::class)
public object UpdateFailMalformedHtlcSerializer : KSerializer<UpdateFailMalformedHtlc> {
    /**
     * Indices 0 to 3 are fixed by this order and shared with serialize and deserialize, so
     * elements can only be added at the end.
     */
    override val descriptor: SerialDescriptor = run {
        val o = PluginGeneratedSerialDescriptor("fr.ellerio.lightning.wire.UpdateFailMalformedHtlc", null, 4)
        o.addElement("channelId", false)
        o.addElement("id", false)
        o.addElement("onionHash", false)
        o.addElement("failureCode", false)
        o
    }

    public override fun serialize(encoder: Encoder, value: UpdateFailMalformedHtlc) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val output = composite
        output.encodeSerializableElement(descriptor, 0, ByteVector32KSerializer, value.channelId)
        output.encodeLongElement(descriptor, 1, value.id)
        output.encodeSerializableElement(descriptor, 2, ByteVector32KSerializer, value.onionHash)
        output.encodeIntElement(descriptor, 3, value.failureCode)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UpdateFailMalformedHtlc {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // bit i is set once element i has been read
        var bitMask = 0

        var i0: ByteVector32? = null
        var l0 = 0L
        var i1: ByteVector32? = null
        var i2 = 0
        // In sequential mode the format supplies elements in descriptor order, so all four are
        // decoded in a row.
        if (composite.decodeSequentially()) {
            i0 = composite.decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, i0)
            bitMask = bitMask or 1
            l0 = composite.decodeLongElement(descriptor, 1)
            bitMask = bitMask or 2
            i1 = composite.decodeSerializableElement(descriptor, 2, ByteVector32KSerializer, i1)
            bitMask = bitMask or 4
            // failureCode is written with encodeIntElement, so it must be read back as an Int, not
            // a Long.
            i2 = composite.decodeIntElement(descriptor, 3)
            bitMask = bitMask or 8
        } else {
            var reading = true
            while (reading) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> reading = false

                    0 -> {
                        i0 = composite.decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, i0)
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        l0 = composite.decodeLongElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }

                    2 -> {
                        i1 = composite.decodeSerializableElement(descriptor, 2, ByteVector32KSerializer, i1)
                        bitMask = bitMask or 4
                    }

                    3 -> {
                        i2 = composite.decodeIntElement(descriptor, 3)
                        bitMask = bitMask or 8
                    }

                    else -> {
                        // Indices outside 0 to 3 fail the whole decode.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)

        // 15 (0xf) covers bits 0 to 3; a missing element throws here, before the casts on i0 and
        // i1 and before the zero defaults of l0 and i2 could be taken as real values.
        if (15 != (0xf and bitMask)) {
            throwMissingFieldException(bitMask, 15, descriptor)
        }
        return UpdateFailMalformedHtlc(i0 as ByteVector32, l0, i1 as ByteVector32, i2)
    }
}
