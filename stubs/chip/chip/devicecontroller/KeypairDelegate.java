// Stand-in for the Matter controller's key pair delegate (the controller's operational key) (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public interface KeypairDelegate {
  byte[] getPublicKey();

  byte[] ecdsaSignMessage(byte[] message);
}
