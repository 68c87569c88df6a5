// Stand-in for the Matter controller's operational certificate issuer of a device being commissioned (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public interface NOCChainIssuer {
  /** The device commissioned as nodeId is to get an operational certificate; the issuer answers with its DER bytes. */
  byte[] onNOCChainGenerationNeeded(long nodeId);
}
