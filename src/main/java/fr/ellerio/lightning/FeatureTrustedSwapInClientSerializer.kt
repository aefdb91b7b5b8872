// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the TrustedSwapInClient object serializer; the serial name must match the entry the
 * sealed Feature serializer expects.
 */
internal object FeatureTrustedSwapInClientSerializer : () -> KSerializer<Feature.TrustedSwapInClient> {
    /**
     * Needs this opt-in and the file suppressions. The name is a literal string, so it does not
     * follow renames of the class.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.TrustedSwapInClient> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.TrustedSwapInClient", Feature.TrustedSwapInClient)
}
