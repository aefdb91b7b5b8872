package fr.ellerio.lightning.channel

import fr.ellerio.lightning.blockchain.fee.FeeratePerKw

/**
 * What a commitment transaction pays: its feerate and the millisatoshi amounts to each side.
 */
data class CommitmentSpec(val feerate: FeeratePerKw, val toLocal: Long, val toRemote: Long)
