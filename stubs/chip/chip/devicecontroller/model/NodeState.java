// Stand-in for the Matter controller's report of a node (chip.devicecontroller.model); the Matter
// controller is JNI and not served. Called members only.
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public final class NodeState {
  private final Map<Integer, EndpointState> endpoints = new HashMap<>();

  public Map<Integer, EndpointState> getEndpointStates() {
    return endpoints;
  }
}
