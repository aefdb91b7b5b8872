package fr.ellerio.lightning.blockchain.electrum

import fr.ellerio.bitcoin.utils.Either

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Returns a Flow of only the right terms of the given Either Flow. */
internal class RightEitherFlow<out A, out B>(val upstream: Flow<Either<A, B>>) : Flow<Either.Right<A, B>> {
    /**
     * Each collect call wraps the given collector and starts its own collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<Either.Right<A, B>>) =
        upstream.collect(RightEitherCollector(collector))
}
