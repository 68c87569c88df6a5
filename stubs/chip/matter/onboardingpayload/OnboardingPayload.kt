// Stand-in for the Matter controller's onboarding payload (matter.onboardingpayload, not served):
// the fields a QR or manual pairing code carries. Called members only.
package matter.onboardingpayload

class OnboardingPayload(
    var version: Int = 0,
    var vendorId: Int = 0,
    var productId: Int = 0,
    var commissioningFlow: Int = 0,
    var discoveryCapabilities: Int = 0,
    var discriminator: Int = 0,
    var hasShortDiscriminator: Boolean = false,
    var setupPinCode: Long = 0,
) {
    /** The 12-bit discriminator of a QR code. */
    val longDiscriminatorValue: Int get() = discriminator

    /** The upper 4 bits of the discriminator, all a manual code carries. */
    val shortDiscriminatorValue: Int get() = if (hasShortDiscriminator) discriminator else discriminator shr 8
}
