// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * FeatureExperimentalTrampolinePaymentSerializer() calls invoke, and each call builds a new
 * serializer.
 */
internal object FeatureExperimentalTrampolinePaymentSerializer : () -> KSerializer<Feature.ExperimentalTrampolinePayment> {
    /**
     * This name must differ from the one for Feature.TrampolinePayment, and decoding returns the
     * ExperimentalTrampolinePayment singleton.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.ExperimentalTrampolinePayment> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.ExperimentalTrampolinePayment", Feature.ExperimentalTrampolinePayment)
}
