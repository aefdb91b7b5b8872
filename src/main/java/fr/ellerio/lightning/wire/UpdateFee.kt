package fr.ellerio.lightning.wire

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.blockchain.fee.FeeratePerKw

/**
 * Sets the feerate of a channel's commitment transactions.
 */
data class UpdateFee(val channelId: ByteVector32, val feeratePerKw: FeeratePerKw) : UpdateMessage
