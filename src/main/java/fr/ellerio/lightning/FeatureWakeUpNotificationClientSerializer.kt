// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the WakeUpNotificationClient object serializer; its serial name is the discriminator
 * found in encoded data.
 */
internal object FeatureWakeUpNotificationClientSerializer : () -> KSerializer<Feature.WakeUpNotificationClient> {
    /**
     * The internal ObjectSerializer needs this opt-in. The literal name stays the same when the
     * class is renamed or moved.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.WakeUpNotificationClient> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.WakeUpNotificationClient", Feature.WakeUpNotificationClient)
}
