package fr.ellerio.lightning.blockchain.electrum

import fr.ellerio.bitcoin.utils.Either
import fr.ellerio.lightning.utils.JsonRPCResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Returns a Flow of decoded Electrum responses from a raw Flow of JSON strings. */
internal class DecodedResponseFlow(
    val upstream: Flow<String>,
    val client: ElectrumClient
) : Flow<Either<ElectrumSubscriptionResponse, JsonRPCResponse>> {
    /**
     * Each raw string yields exactly one decoded value, in order, using the client's json
     * configuration.
     */
    override suspend fun collect(collector: FlowCollector<Either<ElectrumSubscriptionResponse, JsonRPCResponse>>) =
        upstream.collect(DecodedResponseCollector(collector, client))
}
