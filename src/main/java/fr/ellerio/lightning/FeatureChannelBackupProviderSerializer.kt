// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * FeatureChannelBackupProviderSerializer() calls invoke, so every call constructs a new serializer
 * rather than reusing one.
 */
internal object FeatureChannelBackupProviderSerializer : () -> KSerializer<Feature.ChannelBackupProvider> {
    /**
     * The serial name passed here becomes this feature's identity, and decoding gives back the
     * Feature.ChannelBackupProvider singleton.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.ChannelBackupProvider> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.ChannelBackupProvider", Feature.ChannelBackupProvider)
}
