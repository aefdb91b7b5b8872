package fr.ellerio.lightning.serialization.v3

import fr.ellerio.bitcoin.ByteVector
import kotlinx.serialization.KSerializer

/**
 * Stores a ByteVector in v3 as v2 does.
 */
object ByteVectorKSerializer : KSerializer<ByteVector> by fr.ellerio.lightning.serialization.v2.ByteVectorKSerializer
