/*
 * Builds the polymorphic serializer for Feature by pairing each sealed subclass with the singleton
 * serializer returned by its per-feature function object. Each call to FeatureSealedSerializer()
 * runs invoke, which calls all 31 of those objects in turn, so every call builds a new set of
 * serializers. When encoding, the runtime class of the value selects its serializer, and that
 * serializer's serial name is written as the type discriminator. When decoding, the discriminator
 * name selects the serializer again, and it returns the matching singleton. A Feature whose class
 * is not in the list cannot be encoded.
 */
package fr.ellerio.lightning

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Serializer for the sealed [Feature] hierarchy, with one object serializer per feature.
 */
internal object FeatureSealedSerializer : () -> KSerializer<Feature> {
    /**
     * The two arrays are matched by position, so any entry that is added, removed or moved in one
     * must change the same slot in the other. For example, index 4 pairs
     * Feature.ChannelRangeQueries with FeatureChannelRangeQueriesSerializer, and index 5 pairs the
     * Extended variant with its own serializer. SealedClassSerializer rejects arrays of unequal
     * length and fails at construction if two subclasses share a serial name. Each object
     * serializer above gives the full dotted name of its class, which keeps those names distinct.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Feature> = SealedClassSerializer(
        "fr.ellerio.lightning.Feature",
        Feature::class,
        arrayOf(
            Feature.AnchorOutputs::class,
            Feature.BasicMultiPartPayment::class,
            Feature.ChannelBackupClient::class,
            Feature.ChannelBackupProvider::class,
            Feature.ChannelRangeQueries::class,
            Feature.ChannelRangeQueriesExtended::class,
            Feature.ChannelType::class,
            Feature.DualFunding::class,
            Feature.ExperimentalSplice::class,
            Feature.ExperimentalTrampolinePayment::class,
            Feature.FundingFeeCredit::class,
            Feature.InitialRoutingSync::class,
            Feature.OnTheFlyFunding::class,
            Feature.OptionDataLossProtect::class,
            Feature.PayToOpenClient::class,
            Feature.PayToOpenProvider::class,
            Feature.PaymentMetadata::class,
            Feature.PaymentSecret::class,
            Feature.Quiescence::class,
            Feature.RouteBlinding::class,
            Feature.ShutdownAnySegwit::class,
            Feature.StaticRemoteKey::class,
            Feature.TrampolinePayment::class,
            Feature.TrustedSwapInClient::class,
            Feature.TrustedSwapInProvider::class,
            Feature.VariableLengthOnion::class,
            Feature.WakeUpNotificationClient::class,
            Feature.WakeUpNotificationProvider::class,
            Feature.Wumbo::class,
            Feature.ZeroConfChannels::class,
            Feature.ZeroReserveChannels::class,
        ),
        arrayOf(
            FeatureAnchorOutputsSerializer(),
            FeatureBasicMultiPartPaymentSerializer(),
            FeatureChannelBackupClientSerializer(),
            FeatureChannelBackupProviderSerializer(),
            FeatureChannelRangeQueriesSerializer(),
            FeatureChannelRangeQueriesExtendedSerializer(),
            FeatureChannelTypeSerializer(),
            FeatureDualFundingSerializer(),
            FeatureExperimentalSpliceSerializer(),
            FeatureExperimentalTrampolinePaymentSerializer(),
            FeatureFundingFeeCreditSerializer(),
            FeatureInitialRoutingSyncSerializer(),
            FeatureOnTheFlyFundingSerializer(),
            FeatureOptionDataLossProtectSerializer(),
            FeaturePayToOpenClientSerializer(),
            FeaturePayToOpenProviderSerializer(),
            FeaturePaymentMetadataSerializer(),
            FeaturePaymentSecretSerializer(),
            FeatureQuiescenceSerializer(),
            FeatureRouteBlindingSerializer(),
            FeatureShutdownAnySegwitSerializer(),
            FeatureStaticRemoteKeySerializer(),
            FeatureTrampolinePaymentSerializer(),
            FeatureTrustedSwapInClientSerializer(),
            FeatureTrustedSwapInProviderSerializer(),
            FeatureVariableLengthOnionSerializer(),
            FeatureWakeUpNotificationClientSerializer(),
            FeatureWakeUpNotificationProviderSerializer(),
            FeatureWumboSerializer(),
            FeatureZeroConfChannelsSerializer(),
            FeatureZeroReserveChannelsSerializer(),
        )
    )
}
