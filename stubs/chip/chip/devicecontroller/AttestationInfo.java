// Stand-in for the Matter controller's attestation info of a device being commissioned (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public final class AttestationInfo {
  private final byte[] dac;
  private final byte[] pai;

  public AttestationInfo(byte[] dac, byte[] pai) {
    this.dac = dac;
    this.pai = pai;
  }

  public byte[] getDac() {
    return dac;
  }

  public byte[] getPai() {
    return pai;
  }
}
