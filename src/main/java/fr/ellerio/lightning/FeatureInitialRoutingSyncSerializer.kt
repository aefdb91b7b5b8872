// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * FeatureInitialRoutingSyncSerializer() calls invoke, so each use yields a newly built serializer.
 */
internal object FeatureInitialRoutingSyncSerializer : () -> KSerializer<Feature.InitialRoutingSync> {
    /**
     * The serial name identifies this feature, and decoding always returns the same
     * Feature.InitialRoutingSync instance.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.InitialRoutingSync> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.InitialRoutingSync", Feature.InitialRoutingSync)
}
