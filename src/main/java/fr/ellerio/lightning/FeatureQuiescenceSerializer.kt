// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the Quiescence object serializer; the serial name is the discriminator the sealed
 * serializer uses for this feature.
 */
internal object FeatureQuiescenceSerializer : () -> KSerializer<Feature.Quiescence> {
    /**
     * The opt-in allows the internal ObjectSerializer. The name is written literally, so a class
     * rename never changes the discriminator.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.Quiescence> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.Quiescence", Feature.Quiescence)
}
