/*
 * Stores a FeeratePerKw as one bare Long; OnChainFeerates uses it for its three rates through a
 * file-wide UseSerializers.
 */
package fr.ellerio.lightning.serialization.v2

import fr.ellerio.lightning.blockchain.fee.FeeratePerKw
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores a FeeratePerKw as its Long number of satoshi per 1000 weight units.
 */
object FeeratePerKwSerializer : KSerializer<FeeratePerKw> {
    /**
     * With a primitive LONG kind, BinaryDecoder reads 8 big-endian bytes, so 00 00 00 00 00 00 00
     * FD decodes to FeeratePerKw(253).
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("fr.ellerio.lightning.blockchain.fee.FeeratePerKw", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): FeeratePerKw = FeeratePerKw(decoder.decodeLong())

    override fun serialize(encoder: Encoder, value: FeeratePerKw) = encoder.encodeLong(value.feerate)
}
