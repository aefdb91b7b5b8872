// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the ShutdownAnySegwit object serializer; decoding returns the singleton and reads no
 * fields.
 */
internal object FeatureShutdownAnySegwitSerializer : () -> KSerializer<Feature.ShutdownAnySegwit> {
    /**
     * ObjectSerializer is internal, so this opt-in is required. The object's encoding carries no
     * fields, only its serial name.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.ShutdownAnySegwit> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.ShutdownAnySegwit", Feature.ShutdownAnySegwit)
}
