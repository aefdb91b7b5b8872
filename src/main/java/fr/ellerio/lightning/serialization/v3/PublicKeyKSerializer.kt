package fr.ellerio.lightning.serialization.v3

import fr.ellerio.bitcoin.PublicKey
import kotlinx.serialization.KSerializer

/**
 * Stores a PublicKey in v3 as v2 does.
 */
object PublicKeyKSerializer : KSerializer<PublicKey> by fr.ellerio.lightning.serialization.v2.PublicKeyKSerializer
