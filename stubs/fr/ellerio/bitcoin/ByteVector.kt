// Stand-in for the bitcoin library's ByteVector, which no registry serves.
package fr.ellerio.bitcoin

/**
 * An immutable sequence of bytes, equal to another by content, read from and shown as hex.
 */
open class ByteVector(private val bytes: ByteArray) {
    constructor(hex: String) : this(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray())

    fun toByteArray(): ByteArray = bytes.copyOf()

    fun toHex(): String = bytes.joinToString("") { "%02x".format(it) }

    override fun equals(other: Any?): Boolean = other is ByteVector && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = toHex()
}
