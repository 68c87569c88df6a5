// Stand-in for the Matter controller's OTA provider delegate (the app serves an image to a device's OTA requestor) (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public interface OTAProviderDelegate {
  QueryImageResponse handleQueryImage(int vendorId, int productId, long softwareVersion,
      Integer hardwareVersion, String location, Boolean requestorCanConsent, byte[] metadataForProvider);

  void handleOTAQueryFailure(int error);

  ApplyUpdateResponse handleApplyUpdateRequest(long nodeID, long newVersion);

  void handleNotifyUpdateApplied(long nodeID);

  void handleBDXTransferSessionBegin(long nodeID, String fileDesignator, long offset);

  BDXData handleBDXQuery(long nodeID, int blockSize, long blockIndex, long bytesToSkip);

  void handleBDXTransferSessionEnd(long errorCode, long nodeID);

  enum QueryImageResponseStatusEnum { UpdateAvailable, Busy, NotAvailable }

  enum ApplyUpdateActionEnum { Proceed, AwaitNextAction, Discontinue }

  final class QueryImageResponse {
    final QueryImageResponseStatusEnum status;
    final Long softwareVersion;
    final String softwareVersionString;
    final String imageURI;
    final Boolean userConsentNeeded;

    public QueryImageResponse(Long softwareVersion, String softwareVersionString, String imageURI,
        Boolean userConsentNeeded) {
      this.status = QueryImageResponseStatusEnum.UpdateAvailable;
      this.softwareVersion = softwareVersion;
      this.softwareVersionString = softwareVersionString;
      this.imageURI = imageURI;
      this.userConsentNeeded = userConsentNeeded;
    }

    public QueryImageResponse(QueryImageResponseStatusEnum status, Boolean userConsentNeeded) {
      this.status = status;
      this.softwareVersion = null;
      this.softwareVersionString = null;
      this.imageURI = null;
      this.userConsentNeeded = userConsentNeeded;
    }
  }

  final class ApplyUpdateResponse {
    final ApplyUpdateActionEnum action;
    final int delayedActionTime;

    public ApplyUpdateResponse(ApplyUpdateActionEnum action, int delayedActionTime) {
      this.action = action;
      this.delayedActionTime = delayedActionTime;
    }
  }

  final class BDXData {
    final byte[] data;
    final boolean isEOF;

    public BDXData(byte[] data, boolean isEOF) {
      this.data = data;
      this.isEOF = isEOF;
    }
  }
}
