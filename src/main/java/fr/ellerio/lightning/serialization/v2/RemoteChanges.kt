package fr.ellerio.lightning.serialization.v2

import fr.ellerio.lightning.wire.UpdateMessage
import kotlinx.serialization.Serializable

/**
 * Stored form of the remote peer's changes; each update is stored as its serial name then its fields.
 */
@Serializable
data class RemoteChanges(val proposed: List<UpdateMessage>, val acked: List<UpdateMessage>, val signed: List<UpdateMessage>) {
    /**
     * The three lists pass over as they are, with the order of each list kept.
     */
    fun export(): fr.ellerio.lightning.channel.RemoteChanges = fr.ellerio.lightning.channel.RemoteChanges(proposed, acked, signed)
}
