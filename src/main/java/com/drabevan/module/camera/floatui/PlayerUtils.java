/*
 * Static helpers that read display and system-bar measurements through the given Context. Each
 * call queries the system again and nothing is cached, so the values follow the current rotation.
 */
package com.drabevan.module.camera.floatui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen values the floating window lays itself out with: the display's rotation (a
 * Surface.ROTATION_* value), its size in pixels and the heights of the status and navigation bars.
 */
public final class PlayerUtils {

    /**
     * Private constructor, since the class has only static members.
     */
    private PlayerUtils() {
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static int getRotation(Context context) {
        return getWindowManager(context).getDefaultDisplay().getRotation();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics measures the full display, including areas the system bars cover. Width
        // and height therefore follow the current rotation and can exceed the app's usable area.
        getWindowManager(context).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager(context).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** [dp] density-independent pixels in pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        // For example, 16 dp at density 2.75 gives 44.0, which rounds to 44.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returned as a float, though the lookup yields whole pixels.
     */
    public static float getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        // Looks up the platform's own dimension by name. When the system defines none, the id is 0
        // and the height is reported as 0 instead of throwing.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
