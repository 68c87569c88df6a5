/*
 * Null checks and conversion helpers. convertTo and convertToList serialize with FastJson and
 * parse the result back into the target class, so fields map by their JSON names.
 */
package com.evririo.aqara.application.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * 提供比较常用的Object判断
 */
public class ObjectsUtils {
    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static String nullToEmpty(String str) {
        // Both null and "" come back as "".
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static <T>T convertTo(Object object, Class<T> tClass) {
        return JsonUtils.toObject(JsonUtils.toJson(object), tClass);
    }

    public static <T>List<T> convertToList(List<T> objects, Class<T> tClass) {
        return JsonUtils.toObjects(JsonUtils.toJson(objects), tClass);
    }
}
