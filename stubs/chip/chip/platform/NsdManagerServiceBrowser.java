// Stand-in for the Matter controller's platform part chip.platform.NsdManagerServiceBrowser (JNI, not served): it only
// carries what the app hands in; nothing in the stand-in controller needs more.
package chip.platform;

import android.content.Context;

public final class NsdManagerServiceBrowser {
  public NsdManagerServiceBrowser(Context context) {}
}
