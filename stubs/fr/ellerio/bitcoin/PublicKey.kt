// Stand-in for the bitcoin library's PublicKey, which no registry serves.
package fr.ellerio.bitcoin

/**
 * A public key, held as its 33-byte compressed encoding.
 */
data class PublicKey(val value: ByteVector)
