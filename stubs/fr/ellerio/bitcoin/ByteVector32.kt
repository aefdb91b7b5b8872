// Stand-in for the bitcoin library's ByteVector32, which no registry serves.
package fr.ellerio.bitcoin

/**
 * A [ByteVector] of exactly 32 bytes, such as a hash or a channel id.
 */
class ByteVector32(bytes: ByteArray) : ByteVector(bytes) {
    init {
        require(bytes.size == 32) { "a ByteVector32 holds 32 bytes, not ${bytes.size}" }
    }
}
