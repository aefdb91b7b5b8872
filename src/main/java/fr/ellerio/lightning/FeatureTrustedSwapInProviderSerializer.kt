// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the TrustedSwapInProvider object serializer; the serial name must stay distinct from
 * the TrustedSwapInClient one.
 */
internal object FeatureTrustedSwapInProviderSerializer : () -> KSerializer<Feature.TrustedSwapInProvider> {
    /**
     * The opt-in unlocks the internal ObjectSerializer. A literal serial name keeps the stored
     * discriminator fixed whatever the class is called.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.TrustedSwapInProvider> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.TrustedSwapInProvider", Feature.TrustedSwapInProvider)
}
