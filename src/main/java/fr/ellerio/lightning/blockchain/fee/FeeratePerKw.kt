package fr.ellerio.lightning.blockchain.fee

/**
 * A feerate in satoshi per 1000 weight units.
 */
data class FeeratePerKw(val feerate: Long)
