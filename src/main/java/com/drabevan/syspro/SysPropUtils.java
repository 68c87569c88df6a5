package com.drabevan.syspro;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties is not public API, so through reflection).
 */
public final class SysPropUtils {
    private SysPropUtils() {
    }

    public static String get(String key, String def) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }

    /** Whether the build says it is a tablet (ro.build.characteristics holds "tablet"). */
    public static boolean isTablet() {
        return get("ro.build.characteristics", "").contains("tablet");
    }
}
