/*
 * Tests ElectrumClient.getTip against a one-connection loopback server. The server answers each
 * request from a map keyed by method name and always sends a header notification first, so the
 * client must pair answers by id and skip notifications.
 */
package fr.ellerio.lightning.blockchain.electrum

import fr.ellerio.bitcoin.BlockHeader
import fr.ellerio.bitcoin.ByteVector
import fr.ellerio.bitcoin.ByteVector32
import kotlinx.coroutines.runBlocking
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class ElectrumClientTest {
    /**
     * Its serialized hex is what the server returns, so decoding that hex must give back an equal
     * header.
     */
    private val tip = BlockHeader(0x20000000, ByteVector32(ByteArray(32) { 1 }), ByteVector32(ByteArray(32) { 2 }), 1700000000, 0x207fffff, 42)
    private val tipJson = """{"height":9,"hex":"${ByteVector(BlockHeader.write(tip)).toHex()}"}"""

    /** Starts a loopback server that sends a header notification before each answer; returns its port. */
    private fun scriptedServer(answers: Map<String, String>): Int {
        // Port 0 lets the system pick a free port, and a backlog of 1 suffices since each test
        // connects once.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread {
            server.use { server.accept().use { socket ->
                val writer = socket.getOutputStream().bufferedWriter()
                socket.getInputStream().bufferedReader().forEachLine { line ->
                    val id = Regex(""""id":(\d+)""").find(line)!!.groupValues[1]
                    val method = Regex(""""method":"([^"]+)"""").find(line)!!.groupValues[1]
                    writer.write("""{"jsonrpc":"2.0","method":"blockchain.headers.subscribe","params":[$tipJson]}""" + "\n")
                    writer.write("""{"jsonrpc":"2.0","id":$id,${answers.getValue(method)}}""" + "\n")
                    writer.flush()
                }
            } }
        }
        return server.localPort
    }

    @Test
    fun `the client opens the protocol and returns the tip, skipping notifications`() {
        // The extra field checks that the client ignores unknown keys in an answer.
        val port = scriptedServer(mapOf(
            "server.version" to """"result":["scripted","1.4"]""",
            "blockchain.headers.subscribe" to """"result":$tipJson,"extra":true""",
        ))
        assertEquals(HeaderSubscriptionResponse(9, tip), runBlocking { ElectrumClient().getTip("127.0.0.1", port) })
    }

    @Test
    fun `an error answer fails the call with the server's message`() {
        // Only server.version is scripted, so the client must stop at this first error rather than
        // go on to subscribe.
        val port = scriptedServer(mapOf("server.version" to """"error":{"code":1,"message":"unsupported protocol version"}"""))
        val error = assertFailsWith<IllegalStateException> { runBlocking { ElectrumClient().getTip("127.0.0.1", port) } }
        assertEquals("unsupported protocol version", error.message)
    }
}
