// Stand-in for the Matter controller's ICD device info (chip.devicecontroller); the Matter controller is JNI and
// not served, and a device is not rebuilt. Called members only.
package chip.devicecontroller;

public final class ICDDeviceInfo {}
