/*
 * Serializable remote commitment, using custom serializers for the txid and the per-commitment
 * point; export rebuilds the channel-layer RemoteCommit.
 */
package fr.ellerio.lightning.serialization.v3

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.bitcoin.PublicKey
import fr.ellerio.bitcoin.TxId
import kotlinx.serialization.Serializable

@Serializable
data class RemoteCommit(
    val index: Long,
    val spec: CommitmentSpec,
    @Serializable(with = ByteVector32KSerializer::class) val txid: ByteVector32,
    @Serializable(with = PublicKeyKSerializer::class) val remotePerCommitmentPoint: PublicKey
) {
    /**
     * Wraps the raw 32-byte txid in TxId and exports the nested spec.
     */
    fun export(): fr.ellerio.lightning.channel.RemoteCommit =
        fr.ellerio.lightning.channel.RemoteCommit(index, spec.export(), TxId(txid), remotePerCommitmentPoint)
}
