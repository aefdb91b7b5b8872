// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * FeatureOnTheFlyFundingSerializer() runs invoke, and each call creates its own serializer
 * instance.
 */
internal object FeatureOnTheFlyFundingSerializer : () -> KSerializer<Feature.OnTheFlyFunding> {
    /**
     * The singleton is encoded as an empty structure, and decoding returns the one
     * Feature.OnTheFlyFunding object.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.OnTheFlyFunding> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.OnTheFlyFunding", Feature.OnTheFlyFunding)
}
