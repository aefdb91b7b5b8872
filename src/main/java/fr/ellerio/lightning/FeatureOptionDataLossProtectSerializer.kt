// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * FeatureOptionDataLossProtectSerializer() calls invoke, and every call builds a new serializer.
 */
internal object FeatureOptionDataLossProtectSerializer : () -> KSerializer<Feature.OptionDataLossProtect> {
    /**
     * The dotted name identifies the feature, and reading it back yields the existing
     * Feature.OptionDataLossProtect singleton.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.OptionDataLossProtect> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.OptionDataLossProtect", Feature.OptionDataLossProtect)
}
