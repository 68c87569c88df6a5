/*
 * Reads and writes simple values in preferences obtained through ShadowMMKV, mostly in the
 * pref_app file, and names the keys used there. Each call fetches the preferences again. Writes
 * use apply rather than commit, so no success result is returned to the caller.
 */
package com.drabevan.module.camera.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.booster.instrument.ShadowMMKV;

public class SharedPrefUtils {

    final public static String PREF_NAME = "pref_app";

    /**
     * Throws so the class cannot be instantiated; every member is static.
     */
    public SharedPrefUtils() {
        throw new UnsupportedOperationException("Should not create instance of Util class. Please use as static..");
    }

    /**
     * A missing key reads as false here, as 0 in getIntPref and as an empty string in
     * getStringPref.
     */
    public static boolean getBooleanPref(Context context, String key) {
        return ShadowMMKV.getSharedPreferences(context, PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        ShadowMMKV.getSharedPreferences(context, PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static int getIntPref(Context context, String key) {
        return ShadowMMKV.getSharedPreferences(context, PREF_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putIntPref(Context context, String key, int value) {
        ShadowMMKV.getSharedPreferences(context, PREF_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static String getStringPref(Context context, String key) {
        return ShadowMMKV.getSharedPreferences(context, PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putStringPref(Context context, String key, String value) {
        ShadowMMKV.getSharedPreferences(context, PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
    /**
     * Lets a caller batch several puts into any named file and write them once with applyEditor;
     * nothing is saved until apply or commit is called on the editor.
     */
    public static SharedPreferences.Editor getEditor(Context context, String fileName) {
        return ShadowMMKV.getSharedPreferences(context, fileName, Context.MODE_PRIVATE).edit();
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }


    final static public String KEY_GUIDE_SHOW = "KEY_GUIDE_SHOW";
    final static public String KEY_NETWORK_ACCESS_INTO = "KEY_NETWORK_ACCESS_INTO";
    final static public String KEY_RECEIVER_BINDING_SHOWED = "KEY_RECEIVER_BINDING_SHOWED";
    final static public String KEY_GUIDE_DIRECTION_RIGHT = "KEY_GUIDE_DIRECTION_RIGHT";
    final static public String KEY_GUIDE_FENCE_HAD_OPEN = "KEY_GUIDE_FENCE_HAD_OPEN";
    final static public String KEY_FIRST_OPEN_MOUTH = "KEY_FIRST_OPEN_MOUTH";
    /**
     * Holds the same string as KEY_GUIDE_FENCE_HAD_OPEN, so both names read and write one stored
     * entry.
     */
    final static public String KEY_GUIDE_FENCE_HAD_OPEN_COPY = "KEY_GUIDE_FENCE_HAD_OPEN";
    final static public String KEY_SWITCH_FENCE_FIRST_CLICK = "KEY_SWITCH_FENCE_FIRST_CLICK";
    final static public String KEY_NEW_ACCESS = "KEY_NEW_ACCESS";
    final static public String KEY_FIRST_OPEN_SELECT_FOCUS_LENGTH = "KEY_FIRST_OPEN_SELECT_FOCUS_LENGTH";
    final static public String KEY_FIRST_OPEN_SELECT_AREA =
            "KEY_FIRST_OPEN_SELECT_AREA";

}
