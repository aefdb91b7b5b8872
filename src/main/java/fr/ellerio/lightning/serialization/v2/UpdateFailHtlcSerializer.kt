// PluginGeneratedSerialDescriptor, throwMissingFieldException and UnknownFieldException(Int) are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.ByteVector
import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.wire.UpdateFailHtlc
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Hand-written kotlinx serializer for UpdateFailHtlc; the element order here must match serialize
 * and deserialize exactly.
 */
@Serializer(forClass = UpdateFailHtlc::class)
public object UpdateFailHtlcSerializer : KSerializer<UpdateFailHtlc> {
    /**
     * Element indices 0, 1, 2 are the positions used by every encode and decode call below;
     * reordering or inserting breaks existing data.
     */
    override val descriptor: SerialDescriptor = run {
        val o = PluginGeneratedSerialDescriptor("fr.ellerio.lightning.wire.UpdateFailHtlc", null, 3)
        o.addElement("channelId", false)
        o.addElement("id", false)
        o.addElement("reason", false)
        o
    }

    public override fun serialize(encoder: Encoder, value: UpdateFailHtlc) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val output = composite
        output.encodeSerializableElement(descriptor, 0, ByteVector32KSerializer, value.channelId)
        output.encodeLongElement(descriptor, 1, value.id)
        output.encodeSerializableElement(descriptor, 2, ByteVectorKSerializer, value.reason)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UpdateFailHtlc {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // bit i is set once element i has been read
        var bitMask = 0

        var i0: ByteVector32? = null
        var l0 = 0L
        var o0: ByteVector? = null
        // Sequential formats promise elements in descriptor order, so all three are read without
        // asking for an index.
        if (composite.decodeSequentially()) {
            i0 = composite.decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, i0)
            bitMask = bitMask or 1
            l0 = composite.decodeLongElement(descriptor, 1)
            bitMask = bitMask or 2
            o0 = composite.decodeSerializableElement(descriptor, 2, ByteVectorKSerializer, o0)
            bitMask = bitMask or 4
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
                        o0 = composite.decodeSerializableElement(descriptor, 2, ByteVectorKSerializer, o0)
                        bitMask = bitMask or 4
                    }

                    else -> {
                        // Any index past 2 is rejected rather than skipped.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)

        // 7 is bits 0 to 2, one per element; if any element never appeared this throws, which is
        // what makes the non-null casts below valid.
        if (7 != (7 and bitMask)) {
            throwMissingFieldException(bitMask, 7, descriptor)
        }
        // l0 has a default of 0 only so it compiles; the mask check guarantees it was actually
        // read.
        return UpdateFailHtlc(i0 as ByteVector32, l0, o0 as ByteVector)
    }
}
