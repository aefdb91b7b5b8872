package fr.ellerio.lightning.wire

import fr.ellerio.bitcoin.ByteVector
import fr.ellerio.bitcoin.ByteVector32

/**
 * Fails the HTLC [id] of a channel, with the encrypted failure [reason].
 */
data class UpdateFailHtlc(val channelId: ByteVector32, val id: Long, val reason: ByteVector) : UpdateMessage
