package com.drabevan.module.camera.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

/**
 * Turning the camera players' screens: the requested orientation (ActivityInfo.SCREEN_ORIENTATION_*) and the
 * full-screen window flag that landscape playback uses. A null activity (a detached fragment) is ignored.
 */
public class ScreenOrientationUtils {

    public static void setOrientation(Activity activity, int requestedOrientation) {
        if (activity != null) {
            activity.setRequestedOrientation(requestedOrientation);
        }
    }

    public static void setLandscape(Activity activity) {
        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setPortrait(Activity activity) {
        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void enterFullScreen(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void exitFullScreen(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Landscape, full screen. */
    public static void applyLandscape(Activity activity) {
        setLandscape(activity);
        enterFullScreen(activity);
    }

    /** Portrait, with the status bar back. */
    public static void applyPortrait(Activity activity) {
        setPortrait(activity);
        exitFullScreen(activity);
    }
}
