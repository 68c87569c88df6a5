// Stand-in for the Matter controller's cluster structs (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public final class ChipStructs {
  private ChipStructs() {}

  public static final class DescriptorClusterDeviceTypeStruct {
    public Long deviceType;
    public Integer revision;

    public DescriptorClusterDeviceTypeStruct(Long deviceType, Integer revision) {
      this.deviceType = deviceType;
      this.revision = revision;
    }
  }

  public static final class NetworkCommissioningClusterNetworkInfoStruct {
    public byte[] networkID;
    public Boolean connected;

    public NetworkCommissioningClusterNetworkInfoStruct(byte[] networkID, Boolean connected) {
      this.networkID = networkID;
      this.connected = connected;
    }
  }

  public static final class OperationalCredentialsClusterFabricDescriptorStruct {
    public byte[] rootPublicKey;
    public Integer vendorID;
    public Long fabricID;
    public Long nodeID;
    public String label;
    public Integer fabricIndex;

    public OperationalCredentialsClusterFabricDescriptorStruct(byte[] rootPublicKey, Integer vendorID,
        Long fabricID, Long nodeID, String label, Integer fabricIndex) {
      this.rootPublicKey = rootPublicKey;
      this.vendorID = vendorID;
      this.fabricID = fabricID;
      this.nodeID = nodeID;
      this.label = label;
      this.fabricIndex = fabricIndex;
    }
  }
}
