/*
 * Holds a serializable copy of a channel state that waits for the remote peer to publish a future
 * commitment. Registering BlockHeaderKSerializer for the whole file lets the BlockHeader inside
 * currentTip be serialized.
 */
@file:UseSerializers(BlockHeaderKSerializer::class)

package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.BlockHeader
import fr.ellerio.lightning.wire.ChannelReestablish
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * The ChannelReestablish field is not covered by the file-wide serializer, so it names
 * ChannelReestablishDataSerializer itself.
 */
@Serializable
data class WaitForRemotePublishFutureCommitment(override val staticParams: StaticParams,
                                           override val currentTip: Pair<Int, BlockHeader>,
                                           override val currentOnChainFeerates: OnChainFeerates,
                                           override val commitments: Commitments,
                                           @Serializable(with = ChannelReestablishDataSerializer::class) val remoteChannelReestablish: ChannelReestablish) : ChannelStateWithCommitments() {
    /**
     * Builds the runtime state from the exported commitments and the stored reestablish message
     * only. The state's own constructor receives none of staticParams, currentTip or
     * currentOnChainFeerates.
     */
    override fun export(): fr.ellerio.lightning.channel.states.WaitForRemotePublishFutureCommitment = fr.ellerio.lightning.channel.states.WaitForRemotePublishFutureCommitment(
        commitments.export(),
        remoteChannelReestablish,
    )
}
