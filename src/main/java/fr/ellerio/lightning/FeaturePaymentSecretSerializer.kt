// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Builds the PaymentSecret object serializer; keep the serial name stable, since encoded
 * features are matched by that exact string.
 */
internal object FeaturePaymentSecretSerializer : () -> KSerializer<Feature.PaymentSecret> {
    /**
     * Needs the opt-in for internal ObjectSerializer. Its name is a literal string, not taken from
     * the class, so moving the class leaves it unchanged.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature.PaymentSecret> = kotlinx.serialization.internal.ObjectSerializer("fr.ellerio.lightning.Feature.PaymentSecret", Feature.PaymentSecret)
}
