/*
 * Decodes v3 RemoteChanges and RemoteCommit from hand-built bytes and checks that export() turns
 * each into the current channel model. It also checks that an update with an unregistered serial
 * name fails.
 */
package fr.ellerio.lightning.serialization

import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.bitcoin.TxId
import fr.ellerio.lightning.blockchain.fee.FeeratePerKw
import fr.ellerio.lightning.channel.CommitmentSpec
import fr.ellerio.lightning.serialization.v3.RemoteChanges
import fr.ellerio.lightning.serialization.v3.RemoteCommit
import fr.ellerio.lightning.serialization.v3.Serialization
import kotlinx.serialization.SerializationException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class V3PartsTest {
    @Test
    fun `v3 RemoteChanges and RemoteCommit export to the current model`() {
        val changes = Serialization.deserialize(layout { updates(fulfill, fail); updates(malformed); updates(fee) }, RemoteChanges.serializer())
        assertEquals(fr.ellerio.lightning.channel.RemoteChanges(listOf(fulfill, fail), listOf(malformed), listOf(fee)), changes.export())

        val txid = ByteVector32(ByteArray(32) { 8 })
        val commit = Serialization.deserialize(layout {
            // The fields in order are index 7, feerate 2500, 1,000,000 msat to local and 2,000,000
            // msat to remote, then the txid and the point.
            writeLong(7); writeLong(2500); writeLong(1_000_000); writeLong(2_000_000); bytes(txid); bytes(point.value)
        }, RemoteCommit.serializer())
        val spec = CommitmentSpec(FeeratePerKw(2500), 1_000_000, 2_000_000)
        assertEquals(fr.ellerio.lightning.channel.RemoteCommit(7, spec, TxId(txid), point), commit.export())
    }

    @Test
    fun `an update whose serial name is not registered is refused`() {
        // This is a one-update list named UpdateAddHtlc, which the v3 module lacks. Decoding fails
        // at the name, before the trailing Ints are read.
        val bytes = layout { writeInt(1); writeUTF("fr.ellerio.lightning.wire.UpdateAddHtlc"); writeInt(0); writeInt(0) }
        assertFailsWith<SerializationException> { Serialization.deserialize(bytes, RemoteChanges.serializer()) }
    }
}
