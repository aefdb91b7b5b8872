// Stand-in for the bitcoin library's BlockHeader, which no registry serves.
package fr.ellerio.bitcoin

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The 80-byte Bitcoin block header; its numbers are unsigned 32-bit values, little-endian on the wire.
 */
data class BlockHeader(
    val version: Long,
    val hashPreviousBlock: ByteVector32,
    val hashMerkleRoot: ByteVector32,
    val time: Long,
    val bits: Long,
    val nonce: Long,
) {
    companion object {
        fun read(bytes: ByteArray): BlockHeader {
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            fun uint32() = buffer.int.toLong() and 0xffffffffL
            fun hash() = ByteVector32(ByteArray(32).also { buffer.get(it) })
            return BlockHeader(uint32(), hash(), hash(), uint32(), uint32(), uint32())
        }

        fun write(header: BlockHeader): ByteArray = ByteBuffer.allocate(80).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(header.version.toInt())
            .put(header.hashPreviousBlock.toByteArray())
            .put(header.hashMerkleRoot.toByteArray())
            .putInt(header.time.toInt())
            .putInt(header.bits.toInt())
            .putInt(header.nonce.toInt())
            .array()
    }
}
