// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Invoking FeatureChannelRangeQueriesSerializer() builds a new serializer on each call.
 */
internal object FeatureChannelRangeQueriesSerializer : () -> KSerializer<Feature.ChannelRangeQueries> {
    /**
     * The singleton is written as an empty structure, and decoding hands back the
     * Feature.ChannelRangeQueries object itself.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.ChannelRangeQueries> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.ChannelRangeQueries", Feature.ChannelRangeQueries)
}
