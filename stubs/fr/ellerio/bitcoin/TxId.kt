// Stand-in for the bitcoin library's TxId, which no registry serves.
package fr.ellerio.bitcoin

/**
 * The id of a transaction, its 32-byte hash.
 */
data class TxId(val value: ByteVector32)
