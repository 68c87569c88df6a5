// Stand-in for the Matter controller (chip.devicecontroller.ChipDeviceController); the controller is
// JNI and not served, and a device is not rebuilt. It talks to the StandInMatterDevice instances on
// this machine: PASE finds a device by discriminator and setup PIN, commissioning hands it the node
// id (and an operational certificate from the issuer), reads answer from the device's attributes.
// Callbacks run on the caller's thread. Called members only.
package chip.devicecontroller;

import chip.devicecontroller.model.ChipAttributePath;
import java.util.List;

public class ChipDeviceController {
  /** The provider the app registered; a device's OTA requestor queries it after an announcement. */
  static volatile OTAProviderDelegate otaProvider;

  private final ControllerParams params;
  private CompletionListener completionListener;
  private NOCChainIssuer nocChainIssuer;
  private DeviceAttestationDelegate attestationDelegate;
  private StandInMatterDevice beingCommissioned;
  private boolean closed;

  public ChipDeviceController(ControllerParams params) {
    this.params = params;
  }

  /**
   * The body is empty in this stub, unlike the real controller, whose loadJni loads its native
   * library.
   */
  public static void loadJni() {}

  public void setCompletionListener(CompletionListener listener) {
    completionListener = listener;
  }

  public void setNOCChainIssuer(NOCChainIssuer issuer) {
    nocChainIssuer = issuer;
  }

  /**
   * The delegate is dropped in this stub, so it is never called back; the real controller
   * registers it with its native side.
   */
  public void setICDCheckInDelegate(ICDCheckInDelegate delegate) {}

  /**
   * The fail-safe timeout is ignored in this stub; only the delegate is kept.
   */
  public void setDeviceAttestationDelegate(int failSafeExpiryTimeoutSecs, DeviceAttestationDelegate delegate) {
    attestationDelegate = delegate;
  }

  /**
   * The body is empty in this stub, so no trust store is consulted when attestation completes; the
   * real controller registers the delegate.
   */
  public void setAttestationTrustStoreDelegate(AttestationTrustStoreDelegate delegate) {}

  public long getControllerNodeId() {
    return params.adminSubject;
  }

  /** Over BLE: the device advertising this discriminator. */
  public void establishPaseConnection(long deviceId, int discriminator, long setupPincode) {
    pase(deviceId, StandInMatterDevice.advertised(discriminator, setupPincode));
  }

  /** Over IP: the device listening on this port of this machine. */
  public void establishPaseConnection(long deviceId, String address, int port, long setupPincode) {
    // The address is ignored in this stub: only the port and the setup PIN pick the device, unlike
    // the real controller, which connects to the given address.
    pase(deviceId, StandInMatterDevice.listening(port, setupPincode));
  }

  private void pase(long deviceId, StandInMatterDevice device) {
    checkOpen();
    if (device == null) {
      if (completionListener != null) completionListener.onPairingComplete(0x32);
      return;
    }
    device.nodeId = deviceId;
    beingCommissioned = device;
    if (completionListener != null) completionListener.onPairingComplete(0);
  }

  /**
   * The network credentials are ignored in this stub; they are never handed to the device.
   */
  public void commissionDevice(long deviceId, NetworkCredentials networkCredentials) {
    checkOpen();
    StandInMatterDevice device = beingCommissioned;
    if (device == null || device.nodeId != deviceId) {
      throw new IllegalStateException("no PASE session with node " + deviceId);
    }
    if (attestationDelegate != null) {
      attestationDelegate.onDeviceAttestationCompleted(device.pointer, new AttestationInfo(device.dac, device.pai), 0);
    } else {
      finishCommissioning(device);
    }
  }

  public void continueCommissioning(long devicePtr, boolean ignoreAttestationFailure) {
    StandInMatterDevice device = beingCommissioned;
    if (device != null && (device.pointer == devicePtr || device.nodeId == devicePtr)) finishCommissioning(device);
  }

  private void finishCommissioning(StandInMatterDevice device) {
    if (nocChainIssuer != null) nocChainIssuer.onNOCChainGenerationNeeded(device.nodeId);
    device.commissioned = true;
    beingCommissioned = null;
    if (completionListener != null) completionListener.onCommissioningComplete(device.nodeId, 0);
  }

  public void stopDevicePairing(long deviceId) {
    StandInMatterDevice device = beingCommissioned;
    if (device != null && device.nodeId == deviceId) {
      device.nodeId = -1;
      beingCommissioned = null;
    }
  }

  public long getDeviceBeingCommissionedPointer(long nodeId) {
    StandInMatterDevice device = StandInMatterDevice.byNode(nodeId);
    if (device == null) throw new IllegalStateException("node " + nodeId + " is not known");
    return device.pointer;
  }

  public void getConnectedDevicePointer(long nodeId, GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback callback) {
    StandInMatterDevice device = StandInMatterDevice.byNode(nodeId);
    if (closed || device == null || !device.commissioned) {
      callback.onConnectionFailure(nodeId, new IllegalStateException("node " + nodeId + " is not reachable"));
    } else {
      callback.onDeviceConnected(device.pointer);
    }
  }

  /**
   * The timeout is ignored in this stub, and the report or error is delivered before this method
   * returns.
   */
  public void readAttributePath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePaths,
      int imTimeoutMs) {
    StandInMatterDevice device = StandInMatterDevice.byPointer(devicePtr);
    if (device == null) {
      callback.onError(null, null, new IllegalStateException("no device behind pointer " + devicePtr));
    } else {
      callback.onReport(device.report(attributePaths));
    }
  }

  public void unpairDeviceCallback(long remoteDeviceId, UnpairDeviceCallback callback) {
    StandInMatterDevice device = StandInMatterDevice.byNode(remoteDeviceId);
    if (device == null || !device.commissioned) {
      callback.onError(0x32, remoteDeviceId);
      return;
    }
    device.commissioned = false;
    device.nodeId = -1;
    callback.onSuccess(remoteDeviceId);
  }

  public void startOTAProvider(OTAProviderDelegate delegate) {
    otaProvider = delegate;
  }

  /**
   * This stub only marks the controller closed; the real close releases the native controller.
   */
  public void close() {
    closed = true;
  }

  private void checkOpen() {
    if (closed) throw new IllegalStateException("controller is closed");
  }

  public interface GetConnectedDeviceCallback extends GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback {}

  public interface CompletionListener {
    void onConnectDeviceComplete();

    void onStatusUpdate(int status);

    void onPairingComplete(long errorCode);

    void onPairingDeleted(long errorCode);

    void onCommissioningComplete(long nodeId, long errorCode);

    void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);

    void onCommissioningStatusUpdate(long nodeId, String stage, long errorCode);

    void onCommissioningStageStart(long nodeId, String stage);

    void onNotifyChipConnectionClosed();

    void onCloseBleComplete();

    void onError(Throwable error);

    void onOpCSRGenerationComplete(byte[] csr);

    void onICDRegistrationInfoRequired();

    void onICDRegistrationComplete(long errorCode, ICDDeviceInfo icdDeviceInfo);
  }
}
