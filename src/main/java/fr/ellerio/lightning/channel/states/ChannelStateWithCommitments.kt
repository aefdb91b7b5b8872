package fr.ellerio.lightning.channel.states

import fr.ellerio.lightning.channel.Commitments

/**
 * A channel state that holds the channel's commitments.
 */
sealed class ChannelStateWithCommitments {
    /**
     * Every state of this kind exposes its commitments, so callers can read them without matching
     * on the concrete state.
     */
    abstract val commitments: Commitments
}
