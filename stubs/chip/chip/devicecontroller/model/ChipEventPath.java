// Stand-in for the Matter controller's event path (chip.devicecontroller.model); the Matter
// controller is JNI and not served. Only the type is used.
package chip.devicecontroller.model;

public final class ChipEventPath {}
