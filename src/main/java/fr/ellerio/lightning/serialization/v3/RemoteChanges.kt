/*
 * Serializable form of three update-message lists (proposed, acked and signed), which export turns
 * into the channel-layer RemoteChanges.
 */
package fr.ellerio.lightning.serialization.v3

import fr.ellerio.lightning.wire.UpdateMessage
import kotlinx.serialization.Serializable

@Serializable
data class RemoteChanges(
    val proposed: List<UpdateMessage>,
    val acked: List<UpdateMessage>,
    val signed: List<UpdateMessage>,
) {
    fun export(): fr.ellerio.lightning.channel.RemoteChanges = fr.ellerio.lightning.channel.RemoteChanges(proposed, acked, signed)
}
