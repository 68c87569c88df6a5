// Stand-in for the Matter controller's platform part chip.platform.AndroidBleManager (JNI, not served): it only
// carries what the app hands in; nothing in the stand-in controller needs more.
package chip.platform;

public final class AndroidBleManager {}
