package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.BlockHeader
import kotlinx.serialization.Serializable

/**
 * Stored form of a channel state with commitments; a state is stored as its serial name then its
 * fields, and [export] builds the current state from it.
 */
@Serializable
sealed class ChannelStateWithCommitments {
    abstract val staticParams: StaticParams
    /**
     * A Pair is stored as its first part, then its second: the Int height, then the header's byte
     * array.
     */
    abstract val currentTip: Pair<Int, BlockHeader>
    abstract val currentOnChainFeerates: OnChainFeerates
    abstract val commitments: Commitments

    /**
     * Each stored subclass builds its current counterpart.
     */
    abstract fun export(): fr.ellerio.lightning.channel.states.ChannelStateWithCommitments
}
