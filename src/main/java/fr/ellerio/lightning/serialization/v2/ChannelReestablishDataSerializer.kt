/*
 * Stores a ChannelReestablish as five positional fields with no names or tags: two ByteVector32
 * values, two Longs and a public key. Under BinaryDecoder, each field is read in the order the
 * descriptor lists it.
 */
package fr.ellerio.lightning.serialization.v2

import fr.ellerio.lightning.wire.ChannelReestablish
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Stores a ChannelReestablish as its five fields in order; the stored format is sequential, so
 * they are read in that order.
 */
object ChannelReestablishDataSerializer : KSerializer<ChannelReestablish> {
    /**
     * The element order is the byte order. Swapping, adding or removing an element changes the
     * meaning of every later byte in stored backups.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("fr.ellerio.lightning.wire.ChannelReestablish") {
        element("channelId", ByteVector32KSerializer.descriptor)
        // A Long takes 8 big-endian bytes with no size prefix, unlike the byte array fields around
        // it.
        element<Long>("nextCommitmentNumber")
        element<Long>("nextRevocationNumber")
        element("yourLastPerCommitmentSecret", ByteVector32KSerializer.descriptor)
        element("myCurrentPerCommitmentPoint", PublicKeyKSerializer.descriptor)
    }

    /**
     * Arguments are read left to right, so indices 0 to 4 must follow the descriptor and the
     * constructor's parameter order.
     */
    override fun deserialize(decoder: Decoder): ChannelReestablish = decoder.decodeStructure(descriptor) {
        ChannelReestablish(
            decodeSerializableElement(descriptor, 0, ByteVector32KSerializer),
            decodeLongElement(descriptor, 1),
            decodeLongElement(descriptor, 2),
            decodeSerializableElement(descriptor, 3, ByteVector32KSerializer),
            decodeSerializableElement(descriptor, 4, PublicKeyKSerializer),
        )
    }

    /**
     * Writes the same five elements in the same order, so its output reads back through
     * deserialize.
     */
    override fun serialize(encoder: Encoder, value: ChannelReestablish) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ByteVector32KSerializer, value.channelId)
        encodeLongElement(descriptor, 1, value.nextCommitmentNumber)
        encodeLongElement(descriptor, 2, value.nextRevocationNumber)
        encodeSerializableElement(descriptor, 3, ByteVector32KSerializer, value.yourLastPerCommitmentSecret)
        encodeSerializableElement(descriptor, 4, PublicKeyKSerializer, value.myCurrentPerCommitmentPoint)
    }
}
