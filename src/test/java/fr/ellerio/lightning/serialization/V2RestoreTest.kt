/*
 * Checks that v2 Serialization reads a whole WaitForRemotePublishFutureCommitment backup into the
 * current channel state. It also checks that any leading version other than 2 is refused with a
 * message.
 */
package fr.ellerio.lightning.serialization

import fr.ellerio.bitcoin.ByteVector
import fr.ellerio.bitcoin.ByteVector32
import fr.ellerio.lightning.channel.Commitments
import fr.ellerio.lightning.channel.RemoteChanges
import fr.ellerio.lightning.channel.states.WaitForRemotePublishFutureCommitment
import fr.ellerio.lightning.serialization.v2.Serialization
import fr.ellerio.lightning.wire.ChannelReestablish
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class V2RestoreTest {
    @Test
    fun `a v2 backup restores the current WaitForRemotePublishFutureCommitment`() {
        val secret = ByteVector32(ByteArray(32) { 9 })
        val backup = layout {
            // The version Int comes first, then the state's serial name, then its fields in order.
            writeInt(2)
            writeUTF("fr.ellerio.lightning.serialization.v2.WaitForRemotePublishFutureCommitment")
            bytes(point.value) // staticParams
            // The tip and feerates are written but are absent from the expected state, so
            // restoring reads them and drops them.
            writeInt(800_000); bytes(ByteVector(ByteArray(80))) // currentTip
            writeLong(1000); writeLong(2000); writeLong(3000) // currentOnChainFeerates
            bytes(channelId); updates(fulfill, fail); updates(malformed); updates(fee) // commitments
            // Next commitment number 5 and next revocation number 4 fill the ChannelReestablish
            // fields in the same order.
            bytes(channelId); writeLong(5); writeLong(4); bytes(secret); bytes(point.value) // remoteChannelReestablish
        }
        val expected = WaitForRemotePublishFutureCommitment(
            Commitments(channelId, RemoteChanges(listOf(fulfill, fail), listOf(malformed), listOf(fee))),
            ChannelReestablish(channelId, 5, 4, secret, point),
        )
        assertEquals(expected, Serialization.deserialize(backup))
    }

    @Test
    fun `a backup of another version is refused`() {
        val error = assertFailsWith<IllegalArgumentException> { Serialization.deserialize(layout { writeInt(3) }) }
        assertEquals("unsupported serialization version 3, expected 2", error.message)
    }
}
