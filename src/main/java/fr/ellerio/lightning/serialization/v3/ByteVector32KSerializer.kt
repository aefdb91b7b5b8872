package fr.ellerio.lightning.serialization.v3

import fr.ellerio.bitcoin.ByteVector32
import kotlinx.serialization.KSerializer

/**
 * Stores a ByteVector32 in v3 as v2 does.
 */
object ByteVector32KSerializer : KSerializer<ByteVector32> by fr.ellerio.lightning.serialization.v2.ByteVector32KSerializer
