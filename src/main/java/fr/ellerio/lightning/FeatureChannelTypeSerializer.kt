// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * FeatureChannelTypeSerializer() runs invoke, and every call produces a fresh serializer.
 */
internal object FeatureChannelTypeSerializer : () -> KSerializer<Feature.ChannelType> {
    /**
     * The singleton carries no fields, and decoding returns the existing Feature.ChannelType
     * instance.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.ChannelType> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.ChannelType", Feature.ChannelType)
}
