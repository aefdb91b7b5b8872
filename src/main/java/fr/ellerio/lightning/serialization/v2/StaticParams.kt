package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.PublicKey
import kotlinx.serialization.Serializable

/**
 * Stored parameters that never change during the channel's life: the remote node id.
 */
@Serializable
data class StaticParams(@Serializable(with = PublicKeyKSerializer::class) val remoteNodeId: PublicKey)
