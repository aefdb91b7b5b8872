@file:UseSerializers(FeeratePerKwSerializer::class)

package fr.ellerio.lightning.serialization.v2

import fr.ellerio.lightning.blockchain.fee.FeeratePerKw
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Stored feerates of the chain when the state was saved.
 */
@Serializable
data class OnChainFeerates(val mutualCloseFeerate: FeeratePerKw, val claimMainFeerate: FeeratePerKw, val fastFeerate: FeeratePerKw)
