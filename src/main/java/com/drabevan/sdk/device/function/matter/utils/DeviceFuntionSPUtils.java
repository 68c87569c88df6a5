/*
 * Static helpers that read, write, remove and list typed key-value pairs in named preference files
 * obtained through ShadowMMKV, each call looking the file up by name in private mode. Writes
 * choose the editor method from the value's runtime type, and the nested compat class decides
 * whether a write is applied asynchronously or committed. The string constants are file names and
 * keys for callers to pass in; the helpers themselves use none of them.
 */
package com.drabevan.sdk.device.function.matter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.booster.instrument.ShadowMMKV;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class DeviceFuntionSPUtils {
    public static final String NEW_DEVICES = "new_devices";
    public static final String DEVICE_CACHE_FILE = "device_cache_file";
    public static final String LOCATION_CACHE_FILE = "location_cache_file";
    public static final String ENTER_SECURITY_GUIDE_KEY = "ENTER_SECURITY_GUIDE";
    public static final String ENTER_SECURITY_GUIDE_ACCOUNTS = "enter_security_guide_accounts";
    public static final String DEVICE_OFFLINE_TXT_CACHE_FILE = "device_offline_txt_cache_file";
    public static final String SHARE_DATA_FILE = "share_data";

    /**
     * Applies the write asynchronously through SharedPreferencesCompat, and a null context skips
     * the write. Values other than String, Integer, Boolean, Float or Long are stored as their
     * toString() text, so a later getValue must read them back with a String default.
     */
    public static void putValue(Context context, String key, Object object, String fileName) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = ShadowMMKV.getSharedPreferences(context, fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            editor.putLong(key, ((Long) object).longValue());
        } else {
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Uses the same type dispatch as putValue, but commit() writes on the calling thread and
     * returns only once the file is written; its success flag is not checked.
     */
    public static void putValueSync(Context context, String key, Object object, String fileName) {
        if (context == null)
            return;

        SharedPreferences sp = ShadowMMKV.getSharedPreferences(context, fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            editor.putLong(key, ((Long) object).longValue());
        } else {
            editor.putString(key, object.toString());
        }

        editor.commit();
    }

    /**
     * The default's runtime type chooses the getter, so it must be one of the five supported boxed
     * types; any other default, including null, returns null, as does a null context. Example: a
     * default of 0 reads an int and returns Integer 0 when the key is absent.
     */
    public static Object getValue(Context context, String key, Object defaultObject, String fileName) {
        if (context == null)
            return null;

        SharedPreferences sp = ShadowMMKV.getSharedPreferences(context, fileName, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return Integer.valueOf(sp.getInt(key, ((Integer) defaultObject).intValue()));
        } else if (defaultObject instanceof Boolean) {
            return Boolean.valueOf(sp.getBoolean(key, ((Boolean) defaultObject).booleanValue()));
        } else if (defaultObject instanceof Float) {
            return Float.valueOf(sp.getFloat(key, ((Float) defaultObject).floatValue()));
        } else if (defaultObject instanceof Long) {
            return Long.valueOf(sp.getLong(key, ((Long) defaultObject).longValue()));
        }
        return null;
    }

    public static void removeValue(Context context, String key, String fileName) {
        SharedPreferences sp = ShadowMMKV.getSharedPreferences(context, fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static void clearPreferences(Context context, String fileName) {
        SharedPreferences sp = ShadowMMKV.getSharedPreferences(context, fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Reports whether the key exists in the file, whatever the type of its value.
     */
    public static boolean contains2(Context context, String key, String fileName) {
        SharedPreferences sp = ShadowMMKV.getSharedPreferences(context, fileName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * Returns the map from SharedPreferences.getAll() for the file, with every key and its stored
     * value.
     */
    public static Map<String, ?> getAll2(Context context, String fileName) {

        SharedPreferences sp = ShadowMMKV.getSharedPreferences(context, fileName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    public static class SharedPreferencesCompat {
        /**
         * Resolved once when the class loads; null if Editor has no public apply() method.
         */
        public static final Method APPLY_METHOD = findApplyMethod();

        public static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {

            }
            return null;
        }

        /**
         * Invokes apply() reflectively when it was found. If it is missing, or the invocation
         * throws one of the caught reflection exceptions, this falls back to a synchronous
         * commit().
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
            }
            editor.commit();
        }
    }

}
