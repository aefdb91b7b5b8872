// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the WakeUpNotificationProvider object serializer; the serial name must stay distinct
 * from the WakeUpNotificationClient one.
 */
internal object FeatureWakeUpNotificationProviderSerializer : () -> KSerializer<Feature.WakeUpNotificationProvider> {
    /**
     * The opt-in and the file suppressions give access to ObjectSerializer. A literal name keeps
     * this discriminator stable across class renames.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.WakeUpNotificationProvider> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.WakeUpNotificationProvider", Feature.WakeUpNotificationProvider)
}
