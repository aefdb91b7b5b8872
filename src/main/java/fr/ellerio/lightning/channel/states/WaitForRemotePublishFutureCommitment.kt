package fr.ellerio.lightning.channel.states

import fr.ellerio.lightning.channel.Commitments
import fr.ellerio.lightning.wire.ChannelReestablish

/**
 * The peer proved that our commitment is outdated; we wait for it to publish its own, the one
 * its channel_reestablish points to.
 */
data class WaitForRemotePublishFutureCommitment(
    override val commitments: Commitments,
    val remoteChannelReestablish: ChannelReestablish,
) : ChannelStateWithCommitments()
