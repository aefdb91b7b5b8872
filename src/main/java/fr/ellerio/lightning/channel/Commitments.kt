package fr.ellerio.lightning.channel

import fr.ellerio.bitcoin.ByteVector32

/**
 * The commitments of the channel [channelId], with the remote peer's pending changes.
 */
data class Commitments(val channelId: ByteVector32, val remoteChanges: RemoteChanges)
