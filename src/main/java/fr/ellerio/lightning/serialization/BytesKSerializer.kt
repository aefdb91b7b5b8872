/*
 * Adapts types that have their own byte encoding to the stored format. read and write convert
 * between the value and bytes, and the byte array serializer sets the layout.
 */
package fr.ellerio.lightning.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores a value as a byte array: its size, then its bytes.
 */
abstract class BytesKSerializer<T>(serialName: String, private val read: (ByteArray) -> T, private val write: (T) -> ByteArray) : KSerializer<T> {
    /**
     * This takes the byte array layout under a new name, so BinaryDecoder reads an Int size and
     * then that many bytes.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor(serialName, ByteArraySerializer().descriptor)

    override fun deserialize(decoder: Decoder): T = read(decoder.decodeSerializableValue(ByteArraySerializer()))

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeSerializableValue(ByteArraySerializer(), write(value))
}
