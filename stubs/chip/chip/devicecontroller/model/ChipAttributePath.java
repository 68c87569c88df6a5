// Stand-in for the Matter controller's attribute path (chip.devicecontroller.model); the Matter
// controller is JNI and not served. Called members only.
package chip.devicecontroller.model;

public final class ChipAttributePath {
  private final ChipPathId endpointId;
  private final ChipPathId clusterId;
  private final ChipPathId attributeId;

  private ChipAttributePath(int endpointId, long clusterId, long attributeId) {
    this.endpointId = ChipPathId.forId(endpointId);
    this.clusterId = ChipPathId.forId(clusterId);
    this.attributeId = ChipPathId.forId(attributeId);
  }

  public static ChipAttributePath newInstance(int endpointId, long clusterId, long attributeId) {
    return new ChipAttributePath(endpointId, clusterId, attributeId);
  }

  public ChipPathId getEndpointId() {
    return endpointId;
  }

  public ChipPathId getClusterId() {
    return clusterId;
  }

  public ChipPathId getAttributeId() {
    return attributeId;
  }

  @Override
  public String toString() {
    return endpointId + "/" + clusterId + "/" + attributeId;
  }
}
