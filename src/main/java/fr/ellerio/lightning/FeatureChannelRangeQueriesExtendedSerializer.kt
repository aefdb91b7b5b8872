// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * FeatureChannelRangeQueriesExtendedSerializer() runs invoke, and each call builds a separate
 * serializer instance.
 */
internal object FeatureChannelRangeQueriesExtendedSerializer : () -> KSerializer<Feature.ChannelRangeQueriesExtended> {
    /**
     * This name must stay distinct from the one for Feature.ChannelRangeQueries, and decoding
     * always returns the Extended singleton.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.ChannelRangeQueriesExtended> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.ChannelRangeQueriesExtended", Feature.ChannelRangeQueriesExtended)
}
