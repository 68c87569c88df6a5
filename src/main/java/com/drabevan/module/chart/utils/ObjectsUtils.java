/*
 * Converts an object to another type by a JSON round trip through JsonUtils: the source is
 * serialized and then parsed as the target class. Small null and empty-string helpers sit
 * alongside.
 */
package com.drabevan.module.chart.utils;

import com.evririo.aqara.application.utils.JsonUtils;
import android.text.TextUtils;

import java.util.List;

public class ObjectsUtils {

    public static <T> T convertObject(Object o, Class<T> cls) {
        return JsonUtils.toObject(JsonUtils.toJson(o), cls);
    }

    /**
     * The element class is the list's own T, so this yields a new list of the same type rather
     * than converting to another one.
     */
    public static <T> List<T> convertList(List<T> list, Class<T> cls) {
        return JsonUtils.toObjects(JsonUtils.toJson(list), cls);
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
