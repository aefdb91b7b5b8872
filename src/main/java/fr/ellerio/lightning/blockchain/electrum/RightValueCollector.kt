/*
 * Unwraps each Either into its JsonRPCResponse payload and emits that payload downstream.
 */
package fr.ellerio.lightning.blockchain.electrum

import fr.ellerio.bitcoin.utils.Either
import fr.ellerio.lightning.utils.JsonRPCResponse

import kotlinx.coroutines.flow.FlowCollector

internal class RightValueCollector(
    val collector: FlowCollector<JsonRPCResponse>
) : FlowCollector<Either<ElectrumSubscriptionResponse, JsonRPCResponse>> {
    /**
     * Upstream must carry only Right values, because a Left fails this cast with
     * ClassCastException.
     */
    override suspend fun emit(value: Either<ElectrumSubscriptionResponse, JsonRPCResponse>) =
        collector.emit((value as Either.Right).value)
}
