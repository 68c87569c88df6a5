// Stand-in for the Matter controller's controller parameters (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public final class ControllerParams {
  final long adminSubject;
  final int vendorId;
  final long fabricId;
  final byte[] rootCertificate;
  final byte[] intermediateCertificate;
  final byte[] operationalCertificate;
  final byte[] ipk;
  final KeypairDelegate keypairDelegate;

  private ControllerParams(Builder b) {
    adminSubject = b.adminSubject;
    vendorId = b.vendorId;
    fabricId = b.fabricId;
    rootCertificate = b.rootCertificate;
    intermediateCertificate = b.intermediateCertificate;
    operationalCertificate = b.operationalCertificate;
    ipk = b.ipk;
    keypairDelegate = b.keypairDelegate;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private long adminSubject;
    private int vendorId;
    private long fabricId;
    private byte[] rootCertificate;
    private byte[] intermediateCertificate;
    private byte[] operationalCertificate;
    private byte[] ipk;
    private KeypairDelegate keypairDelegate;

    public Builder setAdminSubject(long adminSubject) {
      this.adminSubject = adminSubject;
      return this;
    }

    public Builder setControllerVendorId(int vendorId) {
      this.vendorId = vendorId;
      return this;
    }

    public Builder setFabricId(long fabricId) {
      this.fabricId = fabricId;
      return this;
    }

    public Builder setRootCertificate(byte[] cert) {
      this.rootCertificate = cert;
      return this;
    }

    public Builder setIntermediateCertificate(byte[] cert) {
      this.intermediateCertificate = cert;
      return this;
    }

    public Builder setOperationalCertificate(byte[] cert) {
      this.operationalCertificate = cert;
      return this;
    }

    public Builder setIpk(byte[] ipk) {
      this.ipk = ipk;
      return this;
    }

    public Builder setKeypairDelegate(KeypairDelegate delegate) {
      this.keypairDelegate = delegate;
      return this;
    }

    public ControllerParams build() {
      return new ControllerParams(this);
    }
  }
}
