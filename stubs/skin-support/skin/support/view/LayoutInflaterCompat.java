// Stand-in for skin-support (skin.support.view), not served by any registry.
package skin.support.view;

import android.view.LayoutInflater;

public final class LayoutInflaterCompat {
    private LayoutInflaterCompat() {
    }

    public static void setFactory2(LayoutInflater inflater, LayoutInflater.Factory2 factory) {
        inflater.setFactory2(factory);
    }
}
