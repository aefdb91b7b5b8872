package fr.ellerio.lightning.serialization

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.modules.SerializersModule
import java.io.DataInputStream

/**
 * Reads the stored binary layout shared by the v2 and v3 formats, each element in descriptor order:
 * Int and Long big-endian, Boolean as one byte, String as modified UTF-8 ([DataInputStream.readUTF]),
 * a collection as its size (Int) then its items, a nullable value behind a Boolean, and a
 * polymorphic or sealed value as its serial name then the value. The [serializersModule] is the
 * version's own, which names the subclasses of its polymorphic types.
 */
class BinaryDecoder(private val input: DataInputStream, override val serializersModule: SerializersModule) : AbstractDecoder() {
    /**
     * Any nonzero byte reads as true.
     */
    override fun decodeBoolean(): Boolean = input.readBoolean()

    override fun decodeByte(): Byte = input.readByte()

    override fun decodeInt(): Int = input.readInt()

    override fun decodeLong(): Long = input.readLong()

    /**
     * readUTF first reads a two-byte unsigned length, so a string is at most 65535 encoded bytes.
     */
    override fun decodeString(): String = input.readUTF()

    /**
     * A false byte means null and nothing follows; the value comes only after a true byte.
     */
    override fun decodeNotNullMark(): Boolean = input.readBoolean()

    /**
     * The count is four big-endian bytes, taken as read, before the items.
     */
    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int = input.readInt()

    /**
     * Returning true makes serializers read elements by index, in order, so decodeElementIndex is
     * never called.
     */
    override fun decodeSequentially(): Boolean = true

    // Elements carry no index in this layout: serializers read them in order, as decodeSequentially asks.
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
        throw SerializationException("${descriptor.serialName} can only be read sequentially")
}
