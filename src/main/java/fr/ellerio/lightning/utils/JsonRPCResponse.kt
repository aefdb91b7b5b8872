package fr.ellerio.lightning.utils

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * A JSON-RPC response: the [result] of request [id], or its [error].
 */
@Serializable
data class JsonRPCResponse(val id: Int? = null, val result: JsonElement = JsonNull, val error: JsonRPCError? = null)

/**
 * The error a JSON-RPC server answers with.
 */
@Serializable
data class JsonRPCError(val code: Int, val message: String)
