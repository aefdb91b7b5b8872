// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Calling the object as FeatureAnchorOutputsSerializer() runs invoke, and each call builds a new
 * serializer.
 */
internal object FeatureAnchorOutputsSerializer : () -> KSerializer<Feature.AnchorOutputs> {
    /**
     * Encodes the singleton as an empty structure, and decoding returns the same
     * Feature.AnchorOutputs instance.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.AnchorOutputs> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.AnchorOutputs", Feature.AnchorOutputs)
}
