// Stand-in for booster's ShadowMMKV (com.didiglobal.booster.instrument), not served by any registry.
// The original redirects SharedPreferences to MMKV; here the context's own SharedPreferences serve.
package com.didiglobal.booster.instrument;

import android.content.Context;
import android.content.SharedPreferences;

public final class ShadowMMKV {
    private ShadowMMKV() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
