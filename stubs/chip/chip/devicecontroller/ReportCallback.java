// Stand-in for the Matter controller's report callback (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.NodeState;

public interface ReportCallback {
  void onError(ChipAttributePath attributePath, ChipEventPath eventPath, Exception e);

  void onReport(NodeState nodeState);
}
