// PluginGeneratedSerialDescriptor, throwMissingFieldException and UnknownFieldException(Int) are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning.serialization.v3

import fr.ellerio.bitcoin.ByteVector
import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.wire.UpdateFailHtlc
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
 * Converts UpdateFailHtlc to and from any kotlinx.serialization format as a structure of three
 * required elements: channelId through ByteVector32KSerializer, id as a primitive Long, and reason
 * through ByteVectorKSerializer.
 */
@OptIn(InternalSerializationApi::class)
@Serializer(forClass = UpdateFailHtlc::class)
object UpdateFailHtlcSerializer : KSerializer<UpdateFailHtlc> {
    /**
     * Element indexes 0, 1 and 2 follow the order of the addElement calls. Serialize writes in
     * that order and the sequential decode path reads in it, so moving or inserting an element
     * here changes the layout for ordered formats unless both methods change with it. The false
     * argument marks each element as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("fr.ellerio.lightning.wire.UpdateFailHtlc", null, 3).apply {
        addElement("channelId", false)
        addElement("id", false)
        addElement("reason", false)
    }

    override fun deserialize(decoder: Decoder): UpdateFailHtlc {
        // bit mask of the elements read so far
        var seen = 0
        // Each holder stays null until its element is read; the matching bit in seen records the
        // read.
        var channelId: ByteVector32? = null
        var id: Long? = null
        var reason: ByteVector? = null
        decoder.decodeStructure(descriptor) {
            // When the format reports true, all elements come in descriptor order, so the three
            // are read one after another without asking for indexes.
            if (decodeSequentially()) {
                channelId = decodeSerializableElement(descriptor, 0, ByteVector32KSerializer, channelId)
                seen = seen or 1
                id = decodeLongElement(descriptor, 1)
                seen = seen or 2
                reason = decodeSerializableElement(descriptor, 2, ByteVectorKSerializer, reason)
                seen = seen or 4
            } else {
                // Otherwise the format names each element's index, in any order, until it returns
                // DECODE_DONE.
                while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            // The current channelId is passed as previousValue, so a repeated key
                            // hands the earlier value to the decoder and the returned value
                            // replaces it.
                            channelId = decodeSerializableElement(descriptor, i, ByteVector32KSerializer, channelId)
                            seen = seen or 1
                        }
                        1 -> {
                            id = decodeLongElement(descriptor, i)
                            seen = seen or 2
                        }
                        2 -> {
                            reason = decodeSerializableElement(descriptor, i, ByteVectorKSerializer, reason)
                            seen = seen or 4
                        }
                        // DECODE_DONE ends the loop. Any other index outside 0..2, such as
                        // CompositeDecoder.UNKNOWN_NAME, throws UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }
        // All three bits together give 7 (1 or 2 or 4). Example: input with channelId and reason
        // but no id leaves seen at 5, and 5 and 7 is 5, so throwMissingFieldException gets seen 5
        // and mask 7 and reports id as the absent element.
        if (seen and 7 != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // This line is reached only with every bit set, and each bit is set right after its
        // variable is assigned, so the !! operators see decoded values.
        return UpdateFailHtlc(channelId!!, id!!, reason!!)
    }

    override fun serialize(encoder: Encoder, value: UpdateFailHtlc) {
        // encodeStructure opens the structure, runs the block and closes it. Elements go out by
        // index in descriptor order, which the sequential decode path relies on.
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ByteVector32KSerializer, value.channelId)
            encodeLongElement(descriptor, 1, value.id)
            encodeSerializableElement(descriptor, 2, ByteVectorKSerializer, value.reason)
        }
    }
}
