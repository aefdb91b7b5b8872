// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the PayToOpenProvider object serializer; the serial name must stay distinct from the
 * PayToOpenClient one.
 */
internal object FeaturePayToOpenProviderSerializer : () -> KSerializer<Feature.PayToOpenProvider> {
    /**
     * Needs this opt-in plus the file suppressions. The serial name is a literal, so renaming the
     * class leaves encoded data unaffected.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.PayToOpenProvider> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.PayToOpenProvider", Feature.PayToOpenProvider)
}
