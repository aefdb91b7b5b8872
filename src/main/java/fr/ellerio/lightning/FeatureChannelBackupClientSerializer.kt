// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Because the object is a function type, FeatureChannelBackupClientSerializer() calls invoke, and
 * each call builds a new serializer.
 */
internal object FeatureChannelBackupClientSerializer : () -> KSerializer<Feature.ChannelBackupClient> {
    /**
     * No fields are written for the singleton, and reading it back yields the one
     * Feature.ChannelBackupClient instance.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.ChannelBackupClient> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.ChannelBackupClient", Feature.ChannelBackupClient)
}
