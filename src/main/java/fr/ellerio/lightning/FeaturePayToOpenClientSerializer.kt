// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the PayToOpenClient object serializer; its serial name is what encoded data carries
 * for this feature.
 */
internal object FeaturePayToOpenClientSerializer : () -> KSerializer<Feature.PayToOpenClient> {
    /**
     * ObjectSerializer is internal API: this opt-in and the file's suppressions are both needed.
     * The fixed name string stays the same if the class moves.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.PayToOpenClient> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.PayToOpenClient", Feature.PayToOpenClient)
}
