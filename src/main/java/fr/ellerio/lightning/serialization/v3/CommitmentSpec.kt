package fr.ellerio.lightning.serialization.v3

import fr.ellerio.lightning.blockchain.fee.FeeratePerKw
import kotlinx.serialization.Serializable

/**
 * Stored form of a commitment's spec: its feerate and the millisatoshi amounts to each side.
 */
@Serializable
data class CommitmentSpec(@Serializable(with = FeeratePerKwSerializer::class) val feerate: FeeratePerKw, val toLocal: Long, val toRemote: Long) {
    /**
     * Copies each stored field unchanged, in order: feerate, then toLocal, then toRemote.
     */
    fun export(): fr.ellerio.lightning.channel.CommitmentSpec = fr.ellerio.lightning.channel.CommitmentSpec(feerate, toLocal, toRemote)
}
