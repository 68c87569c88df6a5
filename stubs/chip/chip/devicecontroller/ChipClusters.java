// Stand-in for the Matter controller's cluster clients (chip.devicecontroller.ChipClusters); the
// Matter controller is JNI and not served, and a device is not rebuilt. The called clusters read
// and command the StandInMatterDevice behind the device pointer; the others exist as types only.
package chip.devicecontroller;

import java.util.List;
import java.util.Optional;

public final class ChipClusters {
  private ChipClusters() {}

  public interface BaseClusterCallback {
    void onError(Exception error);
  }

  public interface DefaultClusterCallback extends BaseClusterCallback {
    void onSuccess();
  }

  public interface IntegerAttributeCallback extends BaseClusterCallback {
    void onSuccess(int value);
  }

  public interface LongAttributeCallback extends BaseClusterCallback {
    void onSuccess(long value);
  }

  public interface CharStringAttributeCallback extends BaseClusterCallback {
    void onSuccess(String value);
  }

  /**
   * Callbacks here run on the caller's thread before the method returns, whereas with the JNI
   * controller they arrive later, once the device has answered.
   */
  public abstract static class BaseChipCluster {
    protected final long devicePtr;
    protected final int endpointId;

    protected BaseChipCluster(long devicePtr, int endpointId) {
      this.devicePtr = devicePtr;
      this.endpointId = endpointId;
    }

    abstract long clusterId();

    /** The attribute's value, or null after the callback was told why there is none. */
    Object read(long attributeId, BaseClusterCallback callback) {
      StandInMatterDevice device = StandInMatterDevice.byPointer(devicePtr);
      if (device == null) {
        callback.onError(new IllegalStateException("no device behind pointer " + devicePtr));
        return null;
      }
      Object value = device.get(endpointId, clusterId(), attributeId);
      if (value == null) {
        callback.onError(new IllegalStateException("unsupported attribute " + attributeId));
      }
      return value;
    }

    StandInMatterDevice device(BaseClusterCallback callback) {
      StandInMatterDevice device = StandInMatterDevice.byPointer(devicePtr);
      if (device == null) callback.onError(new IllegalStateException("no device behind pointer " + devicePtr));
      return device;
    }
  }

  public static class BasicInformationCluster extends BaseChipCluster {
    public BasicInformationCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    long clusterId() {
      return StandInMatterDevice.BASIC_INFORMATION;
    }

    public void readVendorIDAttribute(IntegerAttributeCallback callback) {
      Object v = read(2, callback);
      if (v != null) callback.onSuccess(((Number) v).intValue());
    }

    public void readProductNameAttribute(CharStringAttributeCallback callback) {
      Object v = read(3, callback);
      if (v != null) callback.onSuccess(v.toString());
    }

    public void readProductIDAttribute(IntegerAttributeCallback callback) {
      Object v = read(4, callback);
      if (v != null) callback.onSuccess(((Number) v).intValue());
    }
  }

  public static class DescriptorCluster extends BaseChipCluster {
    public DescriptorCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    long clusterId() {
      return StandInMatterDevice.DESCRIPTOR;
    }

    public interface DeviceTypeListAttributeCallback extends BaseClusterCallback {
      void onSuccess(List<ChipStructs.DescriptorClusterDeviceTypeStruct> value);
    }

    public interface ServerListAttributeCallback extends BaseClusterCallback {
      void onSuccess(List<Long> value);
    }

    public interface PartsListAttributeCallback extends BaseClusterCallback {
      void onSuccess(List<Integer> value);
    }

    @SuppressWarnings("unchecked")
    public void readPartsListAttribute(PartsListAttributeCallback callback) {
      Object v = read(3, callback);
      if (v != null) callback.onSuccess((List<Integer>) v);
    }

    @SuppressWarnings("unchecked")
    public void readDeviceTypeListAttribute(DeviceTypeListAttributeCallback callback) {
      Object v = read(0, callback);
      if (v != null) callback.onSuccess((List<ChipStructs.DescriptorClusterDeviceTypeStruct>) v);
    }

    @SuppressWarnings("unchecked")
    public void readServerListAttribute(ServerListAttributeCallback callback) {
      Object v = read(1, callback);
      if (v != null) callback.onSuccess((List<Long>) v);
    }
  }

  public static class NetworkCommissioningCluster extends BaseChipCluster {
    public NetworkCommissioningCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    long clusterId() {
      return StandInMatterDevice.NETWORK_COMMISSIONING;
    }

    public interface NetworksAttributeCallback extends BaseClusterCallback {
      void onSuccess(List<ChipStructs.NetworkCommissioningClusterNetworkInfoStruct> value);
    }

    public void readFeatureMapAttribute(LongAttributeCallback callback) {
      Object v = read(0xFFFC, callback);
      if (v != null) callback.onSuccess(((Number) v).longValue());
    }

    @SuppressWarnings("unchecked")
    public void readNetworksAttribute(NetworksAttributeCallback callback) {
      Object v = read(1, callback);
      if (v != null) callback.onSuccess((List<ChipStructs.NetworkCommissioningClusterNetworkInfoStruct>) v);
    }
  }

  public static class GeneralCommissioningCluster extends BaseChipCluster {
    public GeneralCommissioningCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    long clusterId() {
      return 0x30;
    }

    public interface ArmFailSafeResponseCallback extends BaseClusterCallback {
      void onSuccess(Integer errorCode, String debugText);
    }

    public interface CommissioningCompleteResponseCallback extends BaseClusterCallback {
      void onSuccess(Integer errorCode, String debugText);
    }

    /**
     * Expiry and breadcrumb are ignored, and any device behind the pointer answers errorCode 0
     * with empty text, while a real device arms its fail-safe timer and can answer with an error.
     */
    public void armFailSafe(ArmFailSafeResponseCallback callback, Integer expiryLengthSeconds, Long breadcrumb) {
      if (device(callback) != null) callback.onSuccess(0, "");
    }

    public void commissioningComplete(CommissioningCompleteResponseCallback callback) {
      if (device(callback) != null) callback.onSuccess(0, "");
    }
  }

  public static class ThreadBorderRouterManagementCluster extends BaseChipCluster {
    public ThreadBorderRouterManagementCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    long clusterId() {
      return 0x452;
    }

    public interface DatasetResponseCallback extends BaseClusterCallback {
      void onSuccess(byte[] dataset);
    }

    /**
     * timedInvokeTimeoutMs is ignored by this stub's commands, whereas the real controller sends
     * such commands as timed invokes bounded by it.
     */
    public void getActiveDatasetRequest(DatasetResponseCallback callback, int timedInvokeTimeoutMs) {
      StandInMatterDevice d = device(callback);
      if (d != null) callback.onSuccess((byte[]) d.get(endpointId, clusterId(), 0));
    }

    /**
     * The breadcrumb is ignored here, while a real device records it on success.
     */
    public void setActiveDatasetRequest(DefaultClusterCallback callback, byte[] dataset, Optional<Long> breadcrumb,
        int timedInvokeTimeoutMs) {
      StandInMatterDevice d = device(callback);
      if (d != null) {
        d.put(endpointId, clusterId(), 0, dataset);
        callback.onSuccess();
      }
    }

    public void setPendingDatasetRequest(DefaultClusterCallback callback, byte[] dataset, int timedInvokeTimeoutMs) {
      StandInMatterDevice d = device(callback);
      if (d != null) {
        d.put(endpointId, clusterId(), 1, dataset);
        callback.onSuccess();
      }
    }
  }

  public static class OtaSoftwareUpdateRequestorCluster extends BaseChipCluster {
    public OtaSoftwareUpdateRequestorCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    long clusterId() {
      return StandInMatterDevice.OTA_REQUESTOR;
    }

    /** The device acknowledges, then queries the provider registered with the controller. */
    public void announceOTAProvider(DefaultClusterCallback callback, Long providerNodeID, Integer vendorID,
        Integer announcementReason, Optional<byte[]> metadataForNode, Integer endpoint) {
      StandInMatterDevice d = device(callback);
      if (d == null) return;
      OTAProviderDelegate provider = ChipDeviceController.otaProvider;
      if (provider == null) {
        callback.onError(new IllegalStateException("no OTA provider registered"));
        return;
      }
      callback.onSuccess();
      d.runOtaRequestor(provider);
    }

    public void readUpdateStateAttribute(IntegerAttributeCallback callback) {
      Object v = read(2, callback);
      if (v != null) callback.onSuccess(((Number) v).intValue());
    }
  }

  /**
   * Each of these is abstract with a private constructor, so none can be made, unlike the real
   * classes, which are built from a device pointer and endpoint like the clusters above.
   */
  public abstract static class AccessControlCluster extends BaseChipCluster { private AccessControlCluster() { super(0, 0); } }
  public abstract static class AccountLoginCluster extends BaseChipCluster { private AccountLoginCluster() { super(0, 0); } }
  public abstract static class ActionsCluster extends BaseChipCluster { private ActionsCluster() { super(0, 0); } }
  public abstract static class AdministratorCommissioningCluster extends BaseChipCluster { private AdministratorCommissioningCluster() { super(0, 0); } }
  public abstract static class ApplicationBasicCluster extends BaseChipCluster { private ApplicationBasicCluster() { super(0, 0); } }
  public abstract static class ApplicationLauncherCluster extends BaseChipCluster { private ApplicationLauncherCluster() { super(0, 0); } }
  public abstract static class AudioOutputCluster extends BaseChipCluster { private AudioOutputCluster() { super(0, 0); } }
  public abstract static class BallastConfigurationCluster extends BaseChipCluster { private BallastConfigurationCluster() { super(0, 0); } }
  public abstract static class BindingCluster extends BaseChipCluster { private BindingCluster() { super(0, 0); } }
  public abstract static class BooleanStateCluster extends BaseChipCluster { private BooleanStateCluster() { super(0, 0); } }
  public abstract static class BridgedDeviceBasicInformationCluster extends BaseChipCluster { private BridgedDeviceBasicInformationCluster() { super(0, 0); } }
  public abstract static class ChannelCluster extends BaseChipCluster { private ChannelCluster() { super(0, 0); } }
  public abstract static class ColorControlCluster extends BaseChipCluster { private ColorControlCluster() { super(0, 0); } }
  public abstract static class ContentLauncherCluster extends BaseChipCluster { private ContentLauncherCluster() { super(0, 0); } }
  public abstract static class DiagnosticLogsCluster extends BaseChipCluster { private DiagnosticLogsCluster() { super(0, 0); } }
  public abstract static class DoorLockCluster extends BaseChipCluster { private DoorLockCluster() { super(0, 0); } }
  public abstract static class EthernetNetworkDiagnosticsCluster extends BaseChipCluster { private EthernetNetworkDiagnosticsCluster() { super(0, 0); } }
  public abstract static class FanControlCluster extends BaseChipCluster { private FanControlCluster() { super(0, 0); } }
  public abstract static class FixedLabelCluster extends BaseChipCluster { private FixedLabelCluster() { super(0, 0); } }
  public abstract static class FlowMeasurementCluster extends BaseChipCluster { private FlowMeasurementCluster() { super(0, 0); } }
  public abstract static class GeneralDiagnosticsCluster extends BaseChipCluster { private GeneralDiagnosticsCluster() { super(0, 0); } }
  public abstract static class GroupKeyManagementCluster extends BaseChipCluster { private GroupKeyManagementCluster() { super(0, 0); } }
  public abstract static class GroupsCluster extends BaseChipCluster { private GroupsCluster() { super(0, 0); } }
  public abstract static class IdentifyCluster extends BaseChipCluster { private IdentifyCluster() { super(0, 0); } }
  public abstract static class IlluminanceMeasurementCluster extends BaseChipCluster { private IlluminanceMeasurementCluster() { super(0, 0); } }
  public abstract static class KeypadInputCluster extends BaseChipCluster { private KeypadInputCluster() { super(0, 0); } }
  public abstract static class LevelControlCluster extends BaseChipCluster { private LevelControlCluster() { super(0, 0); } }
  public abstract static class LocalizationConfigurationCluster extends BaseChipCluster { private LocalizationConfigurationCluster() { super(0, 0); } }
  public abstract static class LowPowerCluster extends BaseChipCluster { private LowPowerCluster() { super(0, 0); } }
  public abstract static class MediaInputCluster extends BaseChipCluster { private MediaInputCluster() { super(0, 0); } }
  public abstract static class MediaPlaybackCluster extends BaseChipCluster { private MediaPlaybackCluster() { super(0, 0); } }
  public abstract static class ModeSelectCluster extends BaseChipCluster { private ModeSelectCluster() { super(0, 0); } }
  public abstract static class OccupancySensingCluster extends BaseChipCluster { private OccupancySensingCluster() { super(0, 0); } }
  public abstract static class OnOffCluster extends BaseChipCluster { private OnOffCluster() { super(0, 0); } }
  public abstract static class OperationalCredentialsCluster extends BaseChipCluster { private OperationalCredentialsCluster() { super(0, 0); } }
  public abstract static class OtaSoftwareUpdateProviderCluster extends BaseChipCluster { private OtaSoftwareUpdateProviderCluster() { super(0, 0); } }
  public abstract static class PowerSourceCluster extends BaseChipCluster { private PowerSourceCluster() { super(0, 0); } }
  public abstract static class PowerSourceConfigurationCluster extends BaseChipCluster { private PowerSourceConfigurationCluster() { super(0, 0); } }
  public abstract static class PressureMeasurementCluster extends BaseChipCluster { private PressureMeasurementCluster() { super(0, 0); } }
  public abstract static class PumpConfigurationAndControlCluster extends BaseChipCluster { private PumpConfigurationAndControlCluster() { super(0, 0); } }
  public abstract static class RelativeHumidityMeasurementCluster extends BaseChipCluster { private RelativeHumidityMeasurementCluster() { super(0, 0); } }
  public abstract static class SoftwareDiagnosticsCluster extends BaseChipCluster { private SoftwareDiagnosticsCluster() { super(0, 0); } }
  public abstract static class SwitchCluster extends BaseChipCluster { private SwitchCluster() { super(0, 0); } }
  public abstract static class TargetNavigatorCluster extends BaseChipCluster { private TargetNavigatorCluster() { super(0, 0); } }
  public abstract static class TemperatureMeasurementCluster extends BaseChipCluster { private TemperatureMeasurementCluster() { super(0, 0); } }
  public abstract static class ThermostatCluster extends BaseChipCluster { private ThermostatCluster() { super(0, 0); } }
  public abstract static class ThermostatUserInterfaceConfigurationCluster extends BaseChipCluster { private ThermostatUserInterfaceConfigurationCluster() { super(0, 0); } }
  public abstract static class ThreadNetworkDiagnosticsCluster extends BaseChipCluster { private ThreadNetworkDiagnosticsCluster() { super(0, 0); } }
  public abstract static class TimeFormatLocalizationCluster extends BaseChipCluster { private TimeFormatLocalizationCluster() { super(0, 0); } }
  public abstract static class UnitLocalizationCluster extends BaseChipCluster { private UnitLocalizationCluster() { super(0, 0); } }
  public abstract static class UnitTestingCluster extends BaseChipCluster { private UnitTestingCluster() { super(0, 0); } }
  public abstract static class UserLabelCluster extends BaseChipCluster { private UserLabelCluster() { super(0, 0); } }
  public abstract static class WakeOnLanCluster extends BaseChipCluster { private WakeOnLanCluster() { super(0, 0); } }
  public abstract static class WiFiNetworkDiagnosticsCluster extends BaseChipCluster { private WiFiNetworkDiagnosticsCluster() { super(0, 0); } }
  public abstract static class WindowCoveringCluster extends BaseChipCluster { private WindowCoveringCluster() { super(0, 0); } }}
