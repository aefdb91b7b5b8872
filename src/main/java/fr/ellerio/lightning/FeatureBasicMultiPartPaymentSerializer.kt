// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Used as a function value, FeatureBasicMultiPartPaymentSerializer() calls invoke and returns a
 * freshly built serializer each time.
 */
internal object FeatureBasicMultiPartPaymentSerializer : () -> KSerializer<Feature.BasicMultiPartPayment> {
    /**
     * The dotted serial name identifies this feature, and decoding returns the existing
     * Feature.BasicMultiPartPayment object.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.BasicMultiPartPayment> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.BasicMultiPartPayment", Feature.BasicMultiPartPayment)
}
