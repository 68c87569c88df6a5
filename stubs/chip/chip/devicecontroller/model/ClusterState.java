// Stand-in for the Matter controller's cluster state (chip.devicecontroller.model); the Matter
// controller is JNI and not served. Called members only.
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public final class ClusterState {
  private final Map<Long, AttributeState> attributes = new HashMap<>();

  public Map<Long, AttributeState> getAttributeStates() {
    return attributes;
  }

  public AttributeState getAttributeState(long attributeId) {
    return attributes.get(attributeId);
  }
}
