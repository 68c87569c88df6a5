// Stand-in for the Matter controller's ICD check-in delegate (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public interface ICDCheckInDelegate {
  void onCheckInComplete(ICDClientInfo info);

  byte[] onKeyRefreshNeeded(ICDClientInfo info);

  void onKeyRefreshDone(long errorCode);
}
