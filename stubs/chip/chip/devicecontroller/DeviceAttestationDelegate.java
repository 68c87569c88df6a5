// Stand-in for the Matter controller's device attestation delegate (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public interface DeviceAttestationDelegate {
  void onDeviceAttestationCompleted(long devicePtr, AttestationInfo attestationInfo, long errorCode);
}
