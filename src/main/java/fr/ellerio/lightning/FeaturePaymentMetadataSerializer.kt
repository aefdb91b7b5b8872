// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the PaymentMetadata object serializer; decoding yields the PaymentMetadata singleton.
 */
internal object FeaturePaymentMetadataSerializer : () -> KSerializer<Feature.PaymentMetadata> {
    /**
     * The opt-in and the file suppressions let this file reach the internal ObjectSerializer. The
     * serial name is a fixed literal.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.PaymentMetadata> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.PaymentMetadata", Feature.PaymentMetadata)
}
