package fr.ellerio.lightning.blockchain.electrum

import fr.ellerio.bitcoin.utils.Either
import fr.ellerio.lightning.utils.JsonRPCResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Returns a Flow of the right values of the given Either Flow. */
internal class RightValueFlow(
    val upstream: Flow<Either<ElectrumSubscriptionResponse, JsonRPCResponse>>
) : Flow<JsonRPCResponse> {
    /**
     * Unlike RightEitherFlow, this unwraps each value and fails rather than skipping when a Left
     * arrives.
     */
    override suspend fun collect(collector: FlowCollector<JsonRPCResponse>) =
        upstream.collect(RightValueCollector(collector))
}
