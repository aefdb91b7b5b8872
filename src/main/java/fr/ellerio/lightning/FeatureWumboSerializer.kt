// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the Wumbo object serializer; decoding always yields the Wumbo singleton.
 */
internal object FeatureWumboSerializer : () -> KSerializer<Feature.Wumbo> {
    /**
     * The opt-in is needed for the internal ObjectSerializer. Its serial name is a fixed literal.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.Wumbo> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.Wumbo", Feature.Wumbo)
}
