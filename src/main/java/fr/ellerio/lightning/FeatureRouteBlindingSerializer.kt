// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the RouteBlinding object serializer; changing the serial name breaks decoding of
 * stored values.
 */
internal object FeatureRouteBlindingSerializer : () -> KSerializer<Feature.RouteBlinding> {
    /**
     * The opt-in and the file suppressions are needed for ObjectSerializer. Its fixed name string
     * survives a move of the class.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.RouteBlinding> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.RouteBlinding", Feature.RouteBlinding)
}
