// Stand-in for the Matter controller's platform part chip.platform.NsdManagerServiceResolver (JNI, not served): it only
// carries what the app hands in; nothing in the stand-in controller needs more.
package chip.platform;

import android.content.Context;

public final class NsdManagerServiceResolver {
  public NsdManagerServiceResolver(Context context, NsdManagerResolverAvailState state) {}

  public static final class NsdManagerResolverAvailState {}
}
