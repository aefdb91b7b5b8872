// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the VariableLengthOnion object serializer; the serial name string is written to
 * encoded data and must not change.
 */
internal object FeatureVariableLengthOnionSerializer : () -> KSerializer<Feature.VariableLengthOnion> {
    /**
     * The opt-in is required for ObjectSerializer. Its name string is fixed here rather than taken
     * from the class's qualified name.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.VariableLengthOnion> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.VariableLengthOnion", Feature.VariableLengthOnion)
}
