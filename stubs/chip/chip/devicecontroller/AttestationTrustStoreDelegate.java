// Stand-in for the Matter controller's attestation trust store delegate (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public interface AttestationTrustStoreDelegate {}
