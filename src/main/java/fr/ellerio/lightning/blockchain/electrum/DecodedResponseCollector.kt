/*
 * Decodes each raw JSON string into an Either of subscription response or RPC response, then
 * forwards it to the wrapped collector.
 */
package fr.ellerio.lightning.blockchain.electrum

import fr.ellerio.bitcoin.utils.Either
import fr.ellerio.lightning.utils.JsonRPCResponse

import kotlinx.coroutines.flow.FlowCollector

internal class DecodedResponseCollector(
    val collector: FlowCollector<Either<ElectrumSubscriptionResponse, JsonRPCResponse>>,
    val client: ElectrumClient
) : FlowCollector<String> {
    /**
     * A malformed string makes decoding throw, which ends the upstream collection.
     */
    override suspend fun emit(value: String) =
        collector.emit(client.json.decodeFromString(ElectrumResponseDeserializer, value))
}
