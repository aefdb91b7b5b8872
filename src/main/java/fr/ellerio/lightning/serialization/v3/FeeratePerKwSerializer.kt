package fr.ellerio.lightning.serialization.v3

import fr.ellerio.lightning.blockchain.fee.FeeratePerKw
import kotlinx.serialization.KSerializer

/**
 * Stores a FeeratePerKw in v3 as v2 does.
 */
object FeeratePerKwSerializer : KSerializer<FeeratePerKw> by fr.ellerio.lightning.serialization.v2.FeeratePerKwSerializer
