/*
 * Converts between dp and pixels and reads screen pixel sizes for layout and logging. The
 * conversions use the system resources' density, not a given context. getScreenSize returns zero
 * width and height when the application or window service is unavailable.
 */
package com.drabevan.module.camera.widget.ruler.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.WindowManager;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;

public class DisplayUtils {

    public static int dipToPx(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(int px) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Rounds the same way in reverse: 28 px at density 2.75 is about 10.18, plus 0.5 truncates
        // to 10.
        return (int) (px / scale + 0.5f);
    }

    public static void logDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if(wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Real metrics cover the whole display, including system bars, so these values can be
            // larger than the ones getScreenSize reports.
            wm.getDefaultDisplay().getRealMetrics(metrics);
            Log.d("display", "widthPixels = " + metrics.widthPixels + ",heightPixels = " + metrics.heightPixels +
                    "\n,densityDpi = " + metrics.densityDpi + "\n,density = " + metrics.density + ",scaledDensity = " + metrics.scaledDensity);
        }
    }

    public static Pair<Integer, Integer> getScreenSize() {
        Integer displayWidth = 0;
        Integer displayHeight = 0;

        // Without an application there is no window service to query, so the zero pair is
        // returned.
        if (AppManagerKt.getApp() == null) {
            return new Pair<>(displayWidth, displayHeight);
        }
        WindowManager windowManager = (WindowManager) AppManagerKt.getApp().getSystemService(Context.WINDOW_SERVICE);
        if(windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Unlike getRealMetrics, getMetrics reports the area available to the app, which can
            // leave out system decoration.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            displayWidth = displayMetrics.widthPixels;
            displayHeight = displayMetrics.heightPixels;

            Log.d("display", "widthPixels = " + displayWidth + ",heightPixels = " + displayHeight +
                    "\n,densityDpi = " + displayMetrics.densityDpi + "\n,density = " + displayMetrics.density + ",scaledDensity = " + displayMetrics.scaledDensity);
        }
        return new Pair<>(displayWidth, displayHeight);
    }

}
