// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the ZeroReserveChannels object serializer; renaming the serial name makes previously
 * encoded values undecodable.
 */
internal object FeatureZeroReserveChannelsSerializer : () -> KSerializer<Feature.ZeroReserveChannels> {
    /**
     * ObjectSerializer is internal API and needs this opt-in. The literal serial name stays put
     * when the class is renamed.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.ZeroReserveChannels> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.ZeroReserveChannels", Feature.ZeroReserveChannels)
}
