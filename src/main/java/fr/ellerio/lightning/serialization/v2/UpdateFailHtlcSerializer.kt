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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Singleton KSerializer for UpdateFailHtlc that writes and reads three elements under fixed
 * indices: channelId at 0, id at 1 and reason at 2. serialize, deserialize and the descriptor must
 * all keep these indices in step.
 */
@Serializer(forClass = UpdateFailHtlc::class)
public object UpdateFailHtlcSerializer : KSerializer<UpdateFailHtlc> {
    /**
     * Built once, when the object is initialised. The order of the addElement calls fixes each
     * element's index, and the false flag marks the element as not optional, so a format may not
     * leave it out.
     */
    override val descriptor: SerialDescriptor = run {
        // The last argument is the element count, and it must equal the number of addElement calls
        // that follow (three here).
        val descriptor = PluginGeneratedSerialDescriptor("fr.ellerio.lightning.wire.UpdateFailHtlc", null, 3)
        descriptor.addElement("channelId", false)
        descriptor.addElement("id", false)
        descriptor.addElement("reason", false)
        descriptor
    }

    /**
     * Writes every element in index order inside one structure. channelId goes through
     * ByteVector32KSerializer, while reason goes through ByteVectorKSerializer.
     */
    public override fun serialize(encoder: Encoder, value: UpdateFailHtlc) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, ByteVector32KSerializer, value.channelId)
        composite.encodeLongElement(descriptor, 1, value.id)
        composite.encodeSerializableElement(descriptor, 2, ByteVectorKSerializer, value.reason)
        composite.endStructure(descriptor)
    }

    /**
     * Handles both decoding modes that a CompositeDecoder can report. Whichever mode is used, it
     * records each element it reads in bitMask, so a missing element can be detected afterwards.
     */
    override fun deserialize(decoder: Decoder): UpdateFailHtlc {
        val composite = decoder.beginStructure(descriptor)
        // bit i is set once element i has been read
        var bitMask = 0

        var channelId: ByteVector32? = null
        var id = 0L
        var reason: ByteVector? = null
        // In sequential mode the decoder promises that the elements come in descriptor order with
        // none left out, so all three are read straight through and no indices are requested.
        if (composite.decodeSequentially()) {
            channelId = composite.decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, channelId)
            bitMask = bitMask or 1
            id = composite.decodeLongElement(descriptor, 1)
            bitMask = bitMask or 2
            reason = composite.decodeSerializableElement(descriptor, 2, ByteVectorKSerializer, reason)
            bitMask = bitMask or 4
        } else {
            // In the other mode the elements may come in any order. The loop asks for the next
            // index until DECODE_DONE; a repeated index overwrites the earlier value, and any
            // index other than 0, 1 or 2 throws.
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
                        reason = composite.decodeSerializableElement(descriptor, 2, ByteVectorKSerializer, reason)
                        bitMask = bitMask or 4
                    }

                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Closes the structure once reading has stopped. It runs before the completeness check, so
        // it is skipped if the loop throws on an unknown index.
        composite.endStructure(descriptor)

        // 7 is bits 0 to 2, one per element; if any element never appeared this throws, which is
        // what makes the non-null assertions below valid.
        if (7 != (7 and bitMask)) {
            // For example, if reason never arrived, bitMask is 3. Then 7 and 3 gives 3, which is
            // not 7, so this throws and reports the missing element from bit 2.
            throwMissingFieldException(bitMask, 7, descriptor)
        }
        // id has a default of 0 only so it compiles; the mask check guarantees it was actually
        // read.
        return UpdateFailHtlc(channelId!!, id, reason!!)
    }
}
