// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the StaticRemoteKey object serializer; the serial name identifies this feature in
 * encoded data.
 */
internal object FeatureStaticRemoteKeySerializer : () -> KSerializer<Feature.StaticRemoteKey> {
    /**
     * Opt-in needed for the internal ObjectSerializer. The serial name here is a literal,
     * independent of where the class lives.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.StaticRemoteKey> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.StaticRemoteKey", Feature.StaticRemoteKey)
}
