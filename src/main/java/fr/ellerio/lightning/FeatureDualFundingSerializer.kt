// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * FeatureDualFundingSerializer() calls invoke, so each use builds a new serializer instance.
 */
internal object FeatureDualFundingSerializer : () -> KSerializer<Feature.DualFunding> {
    /**
     * The dotted name identifies the feature, and decoding returns the one Feature.DualFunding
     * object.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.DualFunding> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.DualFunding", Feature.DualFunding)
}
