// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * FeatureExperimentalSpliceSerializer() runs invoke, and each call creates a separate serializer.
 */
internal object FeatureExperimentalSpliceSerializer : () -> KSerializer<Feature.ExperimentalSplice> {
    /**
     * The singleton is written as an empty structure, and reading it yields the same
     * Feature.ExperimentalSplice instance.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.ExperimentalSplice> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.ExperimentalSplice", Feature.ExperimentalSplice)
}
