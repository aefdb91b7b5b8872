package fr.ellerio.lightning.channel

import fr.ellerio.bitcoin.PublicKey
import fr.ellerio.bitcoin.TxId

/**
 * The remote peer's current commitment: its number, what it pays, its transaction and the
 * per-commitment point it was built with.
 */
data class RemoteCommit(val index: Long, val spec: CommitmentSpec, val txid: TxId, val remotePerCommitmentPoint: PublicKey)
