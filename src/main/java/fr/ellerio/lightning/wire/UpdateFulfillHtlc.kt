package fr.ellerio.lightning.wire

import fr.ellerio.bitcoin.ByteVector32

/**
 * Settles the HTLC [id] of a channel with the preimage of its payment hash.
 */
data class UpdateFulfillHtlc(val channelId: ByteVector32, val id: Long, val paymentPreimage: ByteVector32) : UpdateMessage
