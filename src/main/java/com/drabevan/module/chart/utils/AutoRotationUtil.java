/*
 * Requests portrait or landscape for an activity from orientation-sensor readings and lets callers
 * toggle between the two. The constructor records whether the display starts at ROTATION_270 and
 * builds an OrientationEventListener, which enable and disable start and stop. Each reading is
 * filtered by isRotationAllowed, then sorted into one of four angle windows whose target rotation
 * goes to handleRotation, which maps it to a requested orientation through
 * setRequestedOrientationSafe. lastRotation is shared between updateOrientation and the listener:
 * a manual toggle records the display rotation there so the sensor does not at once undo it.
 * release disables the listener and drops both references.
 */
package com.drabevan.module.chart.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 根据方向传感器调整屏幕方向
 */
public class AutoRotationUtil {

    public static final String TAG = "OrientationUtils";
    @Nullable
    public Activity activity;
    @Nullable
    public OrientationEventListener orientationListener;
    // 标记上一个方向
    public int lastRotation = Surface.ROTATION_0;
    // 根据sensor进行的屏幕旋转
    public boolean rotateWithSystem = true;
    // 是否响应竖屏方向(0/180度)的旋转
    public boolean portrait = true;
    // 强制旋转到横屏
    public boolean forceRotateLand = false;
    // 设备本身的方向(Surface.ROTATION_270 时为 1，否则为 0)
    public int naturalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    // 是否加锁
    public boolean locked = false;

    public boolean paused = false;
    // 8.0/8.1 设置屏幕方向失败时的回调
    public RequestedOrientationOErrorListener errorListener;

    /**
     * 默认根据系统传感器调整
     */
    public AutoRotationUtil(@NonNull final Activity activity) {
        this.activity = activity;
        // naturalOrientation is set before the listener exists because handleRotation reads it;
        // the listener delivers nothing until enable is called.
        initNaturalOrientation(activity);
        initOrientationListener();
    }


    /**
     * Receives the requested orientation when setRequestedOrientation threw IllegalStateException
     * on API 26 or 27.
     */
    public interface RequestedOrientationOErrorListener {
        /**
         * 回调设置屏幕方向
         */
        void onError(int requestedOrientation);
    }

    public final void initOrientationListener() {
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Readings that arrive after release has cleared activity are dropped.
                if (activity == null) {
                    return;
                }
                int rotation = activity.getWindowManager().getDefaultDisplay()
                        .getRotation();

                // A true result means the reading is ignored. Readings outside the four windows
                // below, including ORIENTATION_UNKNOWN (-1) when the device lies flat, fall
                // through with no action.
                boolean allow = isRotationAllowed(orientation, rotation);
                if (allow) {
                    return;
                }

                // 当前旋转角度在:自然角度一定范围内(0~15 或者 345~360)
                if ((orientation >= 0 && orientation <= 15)
                        || orientation >= 345) {
                    // 不响应竖屏方向时不处理
                    if (!portrait) {
                        return;
                    }

                    // lastRotation equal to the target suppresses the request; any other value
                    // becomes -1 and stays -1, since the listener never writes a rotation back, so
                    // later readings are acted on until updateOrientation runs again.
                    if (lastRotation != Surface.ROTATION_0) {
                        lastRotation = -1;
                    }

                    // Requests only when the display is not already there, e.g. a reading of 5°
                    // with the display at ROTATION_90 calls handleRotation(ROTATION_0).
                    if (rotation != Surface.ROTATION_0 && lastRotation == -1) {
                        handleRotation(Surface.ROTATION_0);
                    }

                } else if (orientation > 80 && orientation < 100) {
                    // Readings from 81° to 99° target ROTATION_270; this window and the 260–280°
                    // one ignore the portrait flag.
                    if (lastRotation != Surface.ROTATION_270) {
                        lastRotation = -1;
                    }
                    if (rotation != Surface.ROTATION_270 && lastRotation == -1) {
                        handleRotation(Surface.ROTATION_270);
                    }

                } else if (orientation > 165 && orientation < 195) {
                    // 不响应竖屏方向时不处理
                    if (!portrait) {
                        return;
                    }
                    // ROTATION_180 reaches handleRotation, which requests nothing for it, so this
                    // branch only affects lastRotation.
                    if (lastRotation != Surface.ROTATION_180) {
                        lastRotation = -1;
                    }

                    if (rotation != Surface.ROTATION_180 && lastRotation == -1) {
                        handleRotation(Surface.ROTATION_180);
                    }

                } else if (orientation >= 260 && orientation <= 280) {
                    // Readings from 260° to 280° target ROTATION_90, which yields landscape only
                    // when naturalOrientation is 0.
                    if (lastRotation != Surface.ROTATION_90) {
                        lastRotation = -1;
                    }
                    if (rotation != Surface.ROTATION_90 && lastRotation == -1) {
                        handleRotation(Surface.ROTATION_90);
                    }
                }
            }
        };
    }

    /**
     * 返回 true 时不处理本次方向变化
     */
    public final boolean isRotationAllowed(int orientation, int rotation) {
        // 系统已开启自动旋转
        if (Settings.System.getInt(activity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            // System auto-rotate on (value 1; a missing setting reads as 0) lets every reading
            // through.
            return false;
        }
        // rotateWithSystem false also lets every reading through.
        if (!rotateWithSystem) {
            return false;
        }
        // 根据界面设置强制为横屏
        if (forceRotateLand) {
            // 自然方向为竖屏时，仅在横屏且角度在80~100或260~280时处理
            if (naturalOrientation < 1) { // 竖屏
                // naturalOrientation 0: a landscape display with a reading in a landscape window
                // is processed, e.g. ROTATION_90 at 270°.
                if ((rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270)
                        && ((orientation > 80 && orientation < 100) || (orientation >= 260 && orientation <= 280))) {
                    return false;
                }
            } else { // 最开始是横屏
                // naturalOrientation 1: a portrait display with a reading near 0° or 180° is
                // processed.
                if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                        && ((orientation >= 0 && orientation <= 15) || orientation >= 345 || (orientation > 165 && orientation < 195))) {
                    return false;
                }
            }
        }
        // Reached with auto-rotate off, rotateWithSystem true, and forceRotateLand false or no
        // window matched.
        return true;
    }

    public final void initNaturalOrientation(Activity activity) {
        // Starts at UNSPECIFIED (-1), so the body runs once, at construction; the result is 1 only
        // when the display starts at ROTATION_270, otherwise 0.
        if (naturalOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            int init = activity.getWindowManager().getDefaultDisplay()
                    .getRotation();
            if (init == Surface.ROTATION_0) {// 竖屏
                naturalOrientation = 0;
            } else if (init == Surface.ROTATION_270) { // 横屏
                naturalOrientation = 1;
            } else {
                naturalOrientation = 0;
            }
        }
    }

    /**
     * With naturalOrientation 0, ROTATION_0 gives portrait and ROTATION_90 landscape; with 1,
     * ROTATION_0 gives landscape and ROTATION_270 portrait; other pairs, and ROTATION_180 always,
     * request nothing.
     */
    public final void handleRotation(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                if (naturalOrientation < 1) { // 竖屏自然角度
                    setRequestedOrientationSafe(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientationSafe(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case Surface.ROTATION_90:
                if (naturalOrientation < 1) {
                    setRequestedOrientationSafe(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case Surface.ROTATION_180:
                break;
            case Surface.ROTATION_270:
                if (naturalOrientation > 0) {
                    setRequestedOrientationSafe(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
    }

    /**
     * The exception is caught on every API level but reported only on 26 and 27, and only when
     * errorListener is set.
     */
    public final void setRequestedOrientationSafe(int requestedOrientation) {
        try {
            activity.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException e) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion == 26 || sdkVersion == 27) {
                if (errorListener != null)
                    errorListener.onError(requestedOrientation);
            }
        }
    }

    /**
     * 是否锁定
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Must be the last call: enable and disable dereference orientationListener, which is null
        // afterwards.
        disable();
        orientationListener = null;
        activity = null;
    }

    public void setForceRotateLand(boolean forceRotateLand) {
        this.forceRotateLand = forceRotateLand;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    public void enable() {
        // locked only blocks starting the listener; it does not stop one already running, and
        // disable ignores it.
        if (!locked) {
            orientationListener.enable();
        }
    }

    public void disable() {
        orientationListener.disable();
    }

    public void updateOrientation() {
        if (activity != null) {
            int init = activity.getWindowManager().getDefaultDisplay().getRotation();
            // Example: naturalOrientation 0 at ROTATION_0 requests landscape below, and
            // lastRotation 0 keeps a later near-0° reading from requesting portrait.
            lastRotation = init;
            // ROTATION_0 or 180 moves to the other axis through ROTATION_90 (naturalOrientation 0)
            // or ROTATION_270 (naturalOrientation 1); ROTATION_90 or 270 returns through
            // ROTATION_0.
            switch (init) {
                case Surface.ROTATION_0:
                    if (naturalOrientation < 1) {
                        handleRotation(Surface.ROTATION_90);
                    } else {
                        handleRotation(Surface.ROTATION_270);
                    }
                    break;
                case Surface.ROTATION_90:
                    handleRotation(Surface.ROTATION_0);
                    break;
                case Surface.ROTATION_180:
                    if (naturalOrientation < 1) {
                        handleRotation(Surface.ROTATION_90);
                    } else {
                        handleRotation(Surface.ROTATION_270);
                    }
                    break;
                case Surface.ROTATION_270:
                    handleRotation(Surface.ROTATION_0);
                    break;
            }
        }
    }

    public void setErrorListener(RequestedOrientationOErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
