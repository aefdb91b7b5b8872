package fr.ellerio.lightning.example

import fr.ellerio.bitcoin.ByteVector
import fr.ellerio.lightning.Feature
import fr.ellerio.lightning.blockchain.electrum.ElectrumClient
import fr.ellerio.lightning.serialization.v3.RemoteChanges
import fr.ellerio.lightning.serialization.v3.RemoteCommit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlin.system.exitProcess

/**
 * Runs one job of the library: `feature <json>`, `v2 <hex>`, `v3-changes <hex>`, `v3-commit <hex>`
 * or `electrum <host> <port>`, and prints its result; an error prints its message and exits with 1.
 */
fun main(args: Array<String>) {
    try {
        // With no arguments getOrNull gives null and falls to the usage error; a missing second or
        // third argument throws instead, and the catch below reports it.
        val result: Any = when (args.getOrNull(0)) {
            "feature" -> Json.decodeFromString(Feature.serializer(), args[1])
            "v2" -> fr.ellerio.lightning.serialization.v2.Serialization.deserialize(ByteVector(args[1]).toByteArray())
            "v3-changes" -> fr.ellerio.lightning.serialization.v3.Serialization.deserialize(ByteVector(args[1]).toByteArray(), RemoteChanges.serializer()).export()
            "v3-commit" -> fr.ellerio.lightning.serialization.v3.Serialization.deserialize(ByteVector(args[1]).toByteArray(), RemoteCommit.serializer()).export()
            "electrum" -> runBlocking { ElectrumClient().getTip(args[1], args[2].toInt()) }
            else -> error("usage: feature <json> | v2 <hex> | v3-changes <hex> | v3-commit <hex> | electrum <host> <port>")
        }
        println(result)
    } catch (e: Exception) {
        // A null exception message prints as "error: null".
        System.err.println("error: ${e.message}")
        // Exit status 1 marks any failure; a success returns normally with status 0.
        exitProcess(1)
    }
}
