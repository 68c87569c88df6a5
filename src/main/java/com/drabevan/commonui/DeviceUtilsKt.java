/*
 * Decides whether the device counts as a tablet, letting a stored is_tablet flag in the share_data
 * preferences override the system property value.
 */
package com.drabevan.commonui;

import android.content.Context;

import com.didiglobal.booster.instrument.ShadowMMKV;
import com.drabevan.syspro.SysPropUtils;

import org.jetbrains.annotations.Nullable;

public final class DeviceUtilsKt {
    private static final String COMMON_FILE_NAME = "share_data";
    private static final String IS_TABLET = "is_tablet";

    public static final boolean isTablet(@Nullable Context context) {
        // A null context, or a null application context, falls back to the system property, which
        // is also the default when no flag was stored.
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                return ShadowMMKV.getSharedPreferences(applicationContext, COMMON_FILE_NAME, Context.MODE_PRIVATE).getBoolean(IS_TABLET, SysPropUtils.isTablet());
            }
        }
        return SysPropUtils.isTablet();
    }
}
