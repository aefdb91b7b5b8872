/*
 * Filters an Either stream and passes each Right unchanged to the wrapped collector.
 */
package fr.ellerio.lightning.blockchain.electrum

import fr.ellerio.bitcoin.utils.Either

import kotlinx.coroutines.flow.FlowCollector

internal class RightEitherCollector<A, B>(val collector: FlowCollector<Either.Right<A, B>>) : FlowCollector<Either<A, B>> {
    override suspend fun emit(value: Either<A, B>) {
        // Left values are dropped without any signal.
        if (value is Either.Right) {
            collector.emit(value)
        }
    }
}
