// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the ZeroConfChannels object serializer; the serial name is stored in encoded data, so
 * keep it unchanged.
 */
internal object FeatureZeroConfChannelsSerializer : () -> KSerializer<Feature.ZeroConfChannels> {
    /**
     * The opt-in reaches the internal ObjectSerializer. The literal name here does not change if
     * the class moves to another package.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.ZeroConfChannels> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.ZeroConfChannels", Feature.ZeroConfChannels)
}
