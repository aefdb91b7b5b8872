package fr.ellerio.lightning.blockchain.electrum

import fr.ellerio.bitcoin.BlockHeader
import fr.ellerio.bitcoin.ByteVector
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A notification that an Electrum server sends on a subscription.
 */
sealed class ElectrumSubscriptionResponse

/**
 * The server's chain tip: its height and its header, from `blockchain.headers.subscribe`.
 */
data class HeaderSubscriptionResponse(val blockHeight: Int, val header: BlockHeader) : ElectrumSubscriptionResponse() {
    /**
     * getValue throws on a missing "height" or "hex", .int fails on a non-integer height, and the
     * hex must parse as a block header.
     */
    companion object {
        /** Reads `{"height":…,"hex":…}`, the form of a tip in answers and notifications alike. */
        internal fun fromJson(json: JsonElement): HeaderSubscriptionResponse = HeaderSubscriptionResponse(
            json.jsonObject.getValue("height").jsonPrimitive.int,
            BlockHeader.read(ByteVector(json.jsonObject.getValue("hex").jsonPrimitive.content).toByteArray()),
        )
    }
}
