package fr.ellerio.lightning.blockchain.electrum

import fr.ellerio.lightning.utils.JsonRPCResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.io.Writer
import java.net.Socket

/**
 * Client of an Electrum server, which speaks JSON-RPC over TCP, one message a line.
 */
class ElectrumClient {
    /**
     * Servers may send fields this client does not model; ignoring unknown keys keeps those
     * messages decodable.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    /**
     * Connects to the server at [host]:[port], opens the protocol (`server.version`, protocol 1.4)
     * and subscribes to headers; returns the server's tip. An error answer fails with its message.
     */
    suspend fun getTip(host: String, port: Int): HeaderSubscriptionResponse = withContext(Dispatchers.IO) {
        // The use block closes the socket after the tip is read or on any failure, so every call
        // opens a new connection.
        Socket(host, port).use { socket ->
            val reader = socket.getInputStream().bufferedReader()
            // The writer is buffered, so each request must be flushed before its answer can
            // arrive.
            val writer = socket.getOutputStream().bufferedWriter()
            // readLine returns null at end of stream, which ends the flow; a first() on an ended
            // flow throws NoSuchElementException.
            val lines = flow { while (true) emit(reader.readLine() ?: break) }
            val responses = RightValueFlow(RightEitherFlow(DecodedResponseFlow(lines, this@ElectrumClient)))
            // The protocol has to be opened before the subscription. The result is discarded, so
            // only an error answer stops here.
            request(writer, responses, 0, "server.version", "fr.ellerio.lightning", "1.4")
            // Answers are taken in arrival order, so the distinct ids 0 and 1 are not matched
            // against the responses.
            HeaderSubscriptionResponse.fromJson(request(writer, responses, 1, "blockchain.headers.subscribe"))
        }
    }

    private suspend fun request(writer: Writer, responses: Flow<JsonRPCResponse>, id: Int, method: String, vararg params: String): JsonElement {
        val request = buildJsonObject {
            put("jsonrpc", "2.0")
            put("id", id)
            put("method", method)
            putJsonArray("params") { params.forEach { add(it) } }
        }
        writer.write("$request\n")
        writer.flush()
        val response = responses.first()
        // error() throws IllegalStateException carrying the server's message, which main then
        // prints.
        response.error?.let { error(it.message) }
        return response.result
    }
}
