// Stand-in for the Matter controller's endpoint state (chip.devicecontroller.model); the Matter
// controller is JNI and not served. Called members only.
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public final class EndpointState {
  private final Map<Long, ClusterState> clusters = new HashMap<>();

  public Map<Long, ClusterState> getClusterStates() {
    return clusters;
  }
}
