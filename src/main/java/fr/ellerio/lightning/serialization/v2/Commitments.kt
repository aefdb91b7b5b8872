package fr.ellerio.lightning.serialization.v2

import fr.ellerio.bitcoin.ByteVector32
import kotlinx.serialization.Serializable

/**
 * Stored form of the channel's commitments: its id and the remote peer's changes.
 */
@Serializable
data class Commitments(@Serializable(with = ByteVector32KSerializer::class) val channelId: ByteVector32, val remoteChanges: RemoteChanges) {
    /**
     * channelId carries over unchanged; only the remote changes need converting.
     */
    fun export(): fr.ellerio.lightning.channel.Commitments = fr.ellerio.lightning.channel.Commitments(channelId, remoteChanges.export())
}
