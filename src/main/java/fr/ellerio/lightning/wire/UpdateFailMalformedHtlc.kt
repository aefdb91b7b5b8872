package fr.ellerio.lightning.wire

import fr.ellerio.bitcoin.ByteVector32

/**
 * Fails the HTLC [id] of a channel whose onion could not be parsed.
 */
data class UpdateFailMalformedHtlc(val channelId: ByteVector32, val id: Long, val onionHash: ByteVector32, val failureCode: Int) : UpdateMessage
