package fr.ellerio.lightning.channel

import fr.ellerio.lightning.wire.UpdateMessage

/**
 * The remote peer's updates: proposed, acked by us, and signed by it.
 */
data class RemoteChanges(val proposed: List<UpdateMessage>, val acked: List<UpdateMessage>, val signed: List<UpdateMessage>)
