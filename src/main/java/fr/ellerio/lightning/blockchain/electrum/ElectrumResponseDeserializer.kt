/*
 * Sorts each JSON message from an Electrum server into a header notification or a request
 * response. It reads the message as a whole JSON object and then checks for a `method` key to pick
 * the branch.
 */
package fr.ellerio.lightning.blockchain.electrum

import fr.ellerio.bitcoin.utils.Either
import fr.ellerio.lightning.utils.JsonRPCResponse
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Decodes a message of an Electrum server: one carrying a `method` is a subscription notification
 * (Left), any other is the response to a request (Right).
 */
internal object ElectrumResponseDeserializer : DeserializationStrategy<Either<ElectrumSubscriptionResponse, JsonRPCResponse>> {
    /**
     * This reuses JsonObject's descriptor under its own name, because the message is taken as a
     * raw object, not field by field.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor("fr.ellerio.lightning.blockchain.electrum.ElectrumResponse", JsonObject.serializer().descriptor)

    override fun deserialize(decoder: Decoder): Either<ElectrumSubscriptionResponse, JsonRPCResponse> {
        // Works only inside a JSON decoder; any other format fails at this cast.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // With no `method` key, the object is a response and is decoded with the caller's Json
        // settings, such as ignoreUnknownKeys.
        val method = json["method"] ?: return Either.Right(decoder.json.decodeFromJsonElement(JsonRPCResponse.serializer(), json))
        // Only header notifications are handled: params[0] holds the tip object. Any other name
        // throws, which fails the decoding of that message.
        return when (val name = method.jsonPrimitive.content) {
            "blockchain.headers.subscribe" -> Either.Left(HeaderSubscriptionResponse.fromJson(json.getValue("params").jsonArray[0]))
            else -> throw SerializationException("unsupported Electrum notification $name")
        }
    }
}
