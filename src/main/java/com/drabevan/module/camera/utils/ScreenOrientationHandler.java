/*
 * Applies orientation changes to an activity from Handler messages. MSG_PORTRAIT and MSG_LANDSCAPE
 * lock the orientation, and MSG_AUTO_ROTATE unlocks it only when the system auto-rotate setting is
 * on.
 */
package com.drabevan.module.camera.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * <p>屏幕方向切换的Handler</p>
 */
public class ScreenOrientationHandler extends Handler {

    public static final int MSG_LANDSCAPE = 2;
    public static final int MSG_PORTRAIT = 1;
    public static final int MSG_AUTO_ROTATE = 3;
    public static final long DELAY_MILLIS = 3000L;

    /**
     * Held weakly so that pending delayed messages do not keep a closed activity in memory.
     */
    public WeakReference<Activity> activityRef;

    public ScreenOrientationHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);

        Activity activity = activityRef.get();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Drops every pending message and callback on this handler, so an older queued request
        // cannot override the one being handled now.
        removeCallbacksAndMessages(null);
        switch (msg.what) {
            case MSG_PORTRAIT:
                ScreenOrientationUtils.setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case MSG_LANDSCAPE:
                ScreenOrientationUtils.setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case MSG_AUTO_ROTATE:
                // With system auto-rotate off, the current orientation is left unchanged.
                if (PermissionUtils.isAutoRotateEnabled(activity)) {
                    ScreenOrientationUtils.setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                break;
            default:
                break;
        }
    }
}
