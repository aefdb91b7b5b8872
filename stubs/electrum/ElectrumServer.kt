// Stand-in for an Electrum server, which no registry serves: it builds a chain of block headers of
// its own and answers the Electrum protocol's opening over TCP, one JSON-RPC message a line.
package electrum

import fr.ellerio.bitcoin.BlockHeader
import fr.ellerio.bitcoin.ByteVector
import fr.ellerio.bitcoin.ByteVector32
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.net.InetAddress
import java.net.ServerSocket
import java.security.MessageDigest
import kotlin.concurrent.thread

/**
 * An Electrum server holding a chain of [blocks] headers, each one's previous-block hash being the
 * double SHA-256 of the header before it. It answers `server.version`, `blockchain.headers.subscribe`
 * with its tip, and anything else with a JSON-RPC error.
 */
class ElectrumServer(blocks: Int) {
    private val headers = mutableListOf<BlockHeader>().apply {
        var previous = ByteVector32(ByteArray(32))
        for (height in 0 until blocks) {
            val merkleRoot = ByteVector32(sha256("block $height".toByteArray()))
            val header = BlockHeader(0x20000000, previous, merkleRoot, 1700000000L + 600L * height, 0x207fffff, height.toLong())
            add(header)
            previous = ByteVector32(sha256(sha256(BlockHeader.write(header))))
        }
    }

    /** Serves clients on the loopback [port] until the process ends. */
    fun serve(port: Int) {
        ServerSocket(port, 50, InetAddress.getLoopbackAddress()).use { server ->
            println("Electrum server stand-in on 127.0.0.1:$port, tip at height ${headers.size - 1}")
            while (true) {
                val socket = server.accept()
                thread {
                    socket.use {
                        val writer = it.getOutputStream().bufferedWriter()
                        it.getInputStream().bufferedReader().forEachLine { line ->
                            writer.write("${answer(line)}\n")
                            writer.flush()
                        }
                    }
                }
            }
        }
    }

    private fun answer(line: String): JsonElement {
        val request = Json.parseToJsonElement(line).jsonObject
        val method = request["method"]?.jsonPrimitive?.content
        return buildJsonObject {
            put("jsonrpc", "2.0")
            request["id"]?.let { put("id", it) }
            // Answers only these two methods. Any other gets JSON-RPC error -32601, whereas a real
            // Electrum server answers many more methods.
            when (method) {
                "server.version" -> put("result", buildJsonArray { add(JsonPrimitive("ElectrumServer stand-in")); add(JsonPrimitive("1.4")) })
                "blockchain.headers.subscribe" -> put("result", buildJsonObject {
                    put("height", headers.size - 1)
                    put("hex", ByteVector(BlockHeader.write(headers.last())).toHex())
                })
                else -> put("error", buildJsonObject {
                    put("code", -32601)
                    put("message", "unknown method $method")
                })
            }
        }
    }

    private fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)
}

/** Starts the stand-in: `ElectrumServer <port> <blocks>`. */
fun main(args: Array<String>) = ElectrumServer(args[1].toInt()).serve(args[0].toInt())
