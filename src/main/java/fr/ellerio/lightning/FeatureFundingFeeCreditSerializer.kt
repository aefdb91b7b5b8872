// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * FeatureFundingFeeCreditSerializer() runs invoke, and every call constructs a fresh serializer.
 */
internal object FeatureFundingFeeCreditSerializer : () -> KSerializer<Feature.FundingFeeCredit> {
    /**
     * No fields are stored for the singleton, and decoding gives back the existing
     * Feature.FundingFeeCredit object.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.FundingFeeCredit> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.FundingFeeCredit", Feature.FundingFeeCredit)
}
