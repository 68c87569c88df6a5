package com.evririo.aqara.application.utils;

import android.content.Context;

/**
 * Key-value storage of the older module, by file name. The storage itself is
 * {@link com.drabevan.external.utils.SPUtils}; this class gives it to the callers that use this name.
 */
public final class SPUtils {
    private SPUtils() {
    }

    public static Object get(Context context, String key, Object defaultObject, String fileName) {
        return com.drabevan.external.utils.SPUtils.get(context, key, defaultObject, fileName);
    }

    public static Object get(String key, Object defaultObject, String fileName) {
        return com.drabevan.external.utils.SPUtils.get(key, defaultObject, fileName);
    }

    public static Object getValue(Context context, String key, Object defaultObject, String fileName) {
        return get(context, key, defaultObject, fileName);
    }

    public static void put(Context context, String key, Object data, String fileName) {
        com.drabevan.external.utils.SPUtils.put(context, key, data, fileName);
    }

    public static void put(String key, Object data, String fileName) {
        com.drabevan.external.utils.SPUtils.put(key, data, fileName);
    }

    public static void remove(Context context, String key, String fileName) {
        com.drabevan.external.utils.SPUtils.remove(context, key, fileName);
    }
}
