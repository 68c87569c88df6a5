// Stand-in for the Matter controller's unpair callback (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public interface UnpairDeviceCallback {
  void onError(int status, long remoteDeviceId);

  void onSuccess(long remoteDeviceId);
}
