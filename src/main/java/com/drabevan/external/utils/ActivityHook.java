/*
 * On API 26 only, when the activity's theme is translucent or floating, clears the screen
 * orientation held in the Activity's private mActivityInfo. fixTranslucentCrash runs the version
 * check, then isActivityTranslucent, then resetScreenOrientation. Both helpers work by reflection
 * on platform internals; any exception is printed and swallowed, leaving orientation unchanged or
 * translucency reported as false.
 */
package com.drabevan.external.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*
 * 兼容8.0透明主题闪退问题
 * */
public class ActivityHook {

    public static final String TAG = "ActivityHook";

    public static void resetScreenOrientation(Activity activity) {

        try {
            Field mActivityInfoFiled = Activity.class.getDeclaredField("mActivityInfo");
            mActivityInfoFiled.setAccessible(true);
            ActivityInfo mActivityInfo = (ActivityInfo) mActivityInfoFiled.get(activity);
            // The ActivityInfo is changed in place, so the activity's own reference sees the
            // unspecified orientation with no field write back.
            mActivityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void fixTranslucentCrash(Activity activity) {
        int deviceVersion = Build.VERSION.SDK_INT;
        // Exactly level 26; other levels, including 27, skip the reset.
        if (deviceVersion == 26 && isActivityTranslucent(activity)) {
            Log.e(TAG, "崩溃点");
            ActivityHook.resetScreenOrientation(activity);
            Log.e(TAG, "崩溃点2");
        }
    }

    public static boolean isActivityTranslucent(Activity activity) {
        boolean result = false;
        TypedArray windowStyle = null;
        try {
            Object[] objects = new Object[1];
            Class styleableClass = Class.forName("com.android.internal.R$styleable");
            Field fielWindow =  styleableClass.getDeclaredField("Window");
            fielWindow.setAccessible(true);
            // Resolves the internal Window attribute array against the activity's theme.
            windowStyle = activity.obtainStyledAttributes((int[]) fielWindow.get(null));
            objects[0] = windowStyle;

            Class [] types = new Class[1];
            types[0] = TypedArray.class;
            Method isTranslucentOrFloatingMethod = ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating", types);
            isTranslucentOrFloatingMethod.setAccessible(true);
            // Static method, so the receiver is null; the one-element array supplies the
            // TypedArray argument, and the Boolean result is unboxed.
            result = (boolean) isTranslucentOrFloatingMethod.invoke(null, objects);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally so the TypedArray is released on success or failure.
            if (windowStyle != null) {
                windowStyle.recycle();
            }
        }

        return  result;
    }
}
