package fr.ellerio.lightning.wire

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.bitcoin.PublicKey

/**
 * The channel_reestablish message that a peer sends to resume a channel after reconnecting.
 */
data class ChannelReestablish(
    val channelId: ByteVector32,
    val nextCommitmentNumber: Long,
    val nextRevocationNumber: Long,
    val yourLastPerCommitmentSecret: ByteVector32,
    val myCurrentPerCommitmentPoint: PublicKey,
)
