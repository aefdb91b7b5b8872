// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the TrampolinePayment object serializer; the serial name must stay distinct from the
 * ExperimentalTrampolinePayment one.
 */
internal object FeatureTrampolinePaymentSerializer : () -> KSerializer<Feature.TrampolinePayment> {
    /**
     * The opt-in reaches the internal ObjectSerializer. The literal name keeps encoded data stable
     * even if the class is renamed or moved.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.TrampolinePayment> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.TrampolinePayment", Feature.TrampolinePayment)
}
