// Stand-in for the Matter controller's connected-device callback holder (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public final class GetConnectedDeviceCallbackJni {
  private GetConnectedDeviceCallbackJni() {}

  public interface GetConnectedDeviceCallback {
    void onDeviceConnected(long devicePointer);

    void onConnectionFailure(long nodeId, Exception error);
  }
}
