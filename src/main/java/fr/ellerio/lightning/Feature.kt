/*
 * Defines the closed set of feature flags as singleton objects and gives the whole set one
 * serializer. Each flag is a data object, so it equals only itself and prints as its simple name,
 * which is what the example's `feature` command prints after decoding. The companion's
 * serializer() hands every caller the same FeatureSealedSerializer, and JSON input for a flag is
 * decoded through it.
 */
package fr.ellerio.lightning

import kotlinx.serialization.KSerializer

/**
 * A Lightning feature flag; each feature is a singleton object, encoded by its serial name.
 */
sealed class Feature {
    /**
     * Data objects carry no fields, so a decoded flag is always one of these instances and can be
     * compared with == or matched in a when.
     */
    data object AnchorOutputs : Feature()
    data object BasicMultiPartPayment : Feature()
    data object ChannelBackupClient : Feature()
    data object ChannelBackupProvider : Feature()
    data object ChannelRangeQueries : Feature()
    data object ChannelRangeQueriesExtended : Feature()
    data object ChannelType : Feature()
    data object DualFunding : Feature()
    data object ExperimentalSplice : Feature()
    data object ExperimentalTrampolinePayment : Feature()
    data object FundingFeeCredit : Feature()
    data object InitialRoutingSync : Feature()
    data object OnTheFlyFunding : Feature()
    data object OptionDataLossProtect : Feature()
    data object PayToOpenClient : Feature()
    data object PayToOpenProvider : Feature()
    data object PaymentMetadata : Feature()
    data object PaymentSecret : Feature()
    data object Quiescence : Feature()
    data object RouteBlinding : Feature()
    data object ShutdownAnySegwit : Feature()
    data object StaticRemoteKey : Feature()
    data object TrampolinePayment : Feature()
    data object TrustedSwapInClient : Feature()
    data object TrustedSwapInProvider : Feature()
    data object VariableLengthOnion : Feature()
    data object WakeUpNotificationClient : Feature()
    data object WakeUpNotificationProvider : Feature()
    data object Wumbo : Feature()
    data object ZeroConfChannels : Feature()
    data object ZeroReserveChannels : Feature()

    companion object {
        // Built on first use, once every feature object exists, and held: each build makes a new one.
        private val serializer by lazy { FeatureSealedSerializer() }

        /**
         * The first call builds the instance, and later calls reuse it; by default lazy lets only
         * one thread run the builder.
         */
        fun serializer(): KSerializer<Feature> = serializer
    }
}
