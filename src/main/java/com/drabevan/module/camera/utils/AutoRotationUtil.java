/*
 * Drives an activity's requested orientation from the device sensor. An OrientationEventListener
 * sorts each angle into one of four sectors. canAutoRotate decides, from the system auto-rotate
 * setting and the force-landscape flag, whether that event is acted on. applyOrientation then
 * turns the sector into a portrait or landscape request through setRequestedOrientationSafe.
 * naturalOrientation, read once from the display, flips that mapping, and lastRotation, seeded by
 * syncWithDisplay, holds back a request for the sector last synced. The listener stays off until
 * enable() is called, and release() must come last because it clears the listener and activity.
 */
package com.drabevan.module.camera.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AutoRotationUtil {
    public static final String TAG = "OrientationUtils";
    /**
     * Holds the display rotation (0–3, Surface numbering) stored by syncWithDisplay; the listener
     * overwrites it with -1 once the device sits in a different sector, after which that sector is
     * no longer held back.
     */
    public int lastRotation = 0;
    @Nullable
    public Activity activity;
    @Nullable
    public OrientationEventListener orientationListener;
    public RequestedOrientationOErrorListener errorListener;
    public boolean rotateWithSystem = true;

    /**
     * When false, the upright and upside-down sectors are ignored, so only the two sideways
     * sectors can trigger a request.
     */
    public boolean portrait = true;
    /**
     * Read only by canAutoRotate, and only when system auto-rotate is off and rotateWithSystem is
     * true.
     */
    public boolean forceRotateLand = false;

    /**
     * -1 until initNaturalOrientation runs; then 1 if the display was at ROTATION_270 at that
     * moment, else 0.
     */
    public int naturalOrientation = -1;

    /**
     * Only enable() reads this; setting it true does not stop a listener that is already running.
     */
    public boolean locked = false;

    public AutoRotationUtil(@NonNull Activity activity) {
        this.activity = activity;

        // Runs before the listener is built so applyOrientation already has a natural orientation;
        // the new listener starts disabled.
        initNaturalOrientation(activity);
        createOrientationListener();
    }

    public interface RequestedOrientationOErrorListener {
        /**
         * setRequestedOrientation在Android 8.0/8.1上抛出IllegalStateException时回调
         *
         * @param orientation 请求的朝向
         */
        void onRequestedOrientationError(int orientation);
    }

    public void setErrorListener(RequestedOrientationOErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Disable orientation
     */
    public void disable() {
        // Throws if called after release(), which nulls the listener.
        orientationListener.disable();
    }

    /**
     * Enable orientation
     */
    public void enable() {
        if (!locked) {
            orientationListener.enable();
        }
    }

    public void setPortrait(boolean isPortrait) {
        portrait = isPortrait;
    }

    public final void createOrientationListener() {

        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (activity == null) return;
                int screenRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                // A true result means this event is ignored.
                if (canAutoRotate(rotation, screenRotation)) return;

                int orientation;
                // Sectors: 345–15° gives code 0, 81–99° gives 3, 166–194° gives 2 and 260–280°
                // gives 1; angles between sectors and -1 (device flat) match none, so nothing
                // happens.
                if (rotation >= 0 && rotation <= 15 || rotation >= 345) {
                    //竖直 0°
                    if (!portrait) {
                        return;
                    }
                    orientation = 0;
                    // Example: syncWithDisplay stored 0 and the device is still upright, so
                    // lastRotation stays 0 and no request is made; once the device tips into
                    // another sector lastRotation becomes -1, and a later return upright is
                    // applied unless the display already shows rotation 0.
                    if (lastRotation != orientation) {
                        lastRotation = -1;
                    }
                    if (screenRotation == 0) {
                        return;
                    } else if (lastRotation != -1) {
                        return;
                    }

                    applyOrientation(orientation);
                } else if (rotation > 80 && rotation < 100) {
                    //横屏 90°
                    orientation = 3;
                    if (lastRotation != orientation) {
                        lastRotation = -1;
                    }
                    if (screenRotation == 3) {
                        return;
                    } else if (lastRotation != -1) {
                        return;
                    }

                    applyOrientation(orientation);
                } else if (rotation > 165 && rotation < 195) {
                    //竖直反方向 180°
                    if (!portrait) {
                        return;
                    }
                    orientation = 2;
                    if (lastRotation != orientation) {
                        lastRotation = -1;
                    }
                    if (screenRotation == 2) {
                        return;
                    } else if (lastRotation != -1) {
                        return;
                    }

                    applyOrientation(orientation);
                } else if (rotation >= 260 && rotation <= 280) {
                    //横屏反方向 270°
                    orientation = 1;
                    if (lastRotation != orientation) {
                        lastRotation = -1;
                    }
                    if (screenRotation == 1) {
                        return;
                    } else if (lastRotation != -1) {
                        return;
                    }

                    applyOrientation(orientation);
                }
            }
        };
    }

    /**
     * 返回true时忽略本次方向变化：系统开启了自动旋转或this#rotateWithSystem为false时返回false，
     * 非一定要横屏旋转时返回true
     *
     * @param rotation     旋转角度
     * @param screenType   Surface类型
     */
    public final boolean canAutoRotate(int rotation, int screenType) {
        // Reads the system auto-rotate switch, defaulting to 0 (off) when the setting is absent.
        int autoRotateOn = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        //check系统是否开启自动旋转
        if (autoRotateOn == 1 || !rotateWithSystem) {
            return false;
        }

        if (!forceRotateLand) {
            //非一定要横屏旋转
            return true;
        }

        //一定要横屏旋转
        if (naturalOrientation >= 1) {
            // With naturalOrientation 1, only an upright or upside-down angle while the display is
            // at rotation 0 or 2 is acted on.
            if ((screenType == 0 || screenType == 2) &&
                    ((rotation >= 0 && rotation <= 15) || rotation >= 345 || (rotation > 165 && rotation < 195))) {
                //竖屏时屏幕类型不能为竖屏正方向或竖屏正反方向
                return false;
            }

            return true;
        } else {
            // With naturalOrientation 0, only a sideways angle while the display is at rotation 1
            // or 3 is acted on. Example: display at 1, angle 90 → false, so the listener handles
            // code 3.
            if ((screenType == 1 || screenType == 3) &&
                    ((rotation > 80 && rotation < 100) || (rotation >= 260 && rotation <= 280))) {
                //横屏时屏幕类型不能为横屏正方向或横屏正反方向
                return false;
            }

            return true;
        }
    }

    public final void applyOrientation(int orientation) {
        // Code 0 asks for portrait when natural is 0 and landscape when it is 1; code 1 asks for
        // landscape only when natural is 0; code 3 asks for portrait only when natural is 1; code
        // 2 or any other value requests nothing.
        switch (orientation) {
            case 0:
                if (naturalOrientation < 1) {
                    setRequestedOrientationSafe(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientationSafe(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
            case 1:
                if (naturalOrientation < 1) {
                    setRequestedOrientationSafe(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case 3:
                if (naturalOrientation >= 1) {
                    setRequestedOrientationSafe(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
        }
    }

    /**
     * 初始化自然朝向：屏幕旋转为270°时自然朝向为1，否则为0。
     */
    public final void initNaturalOrientation(Activity activity) {
        // Only the first call has effect; rotations 90 and 180 fall to the default and count as 0.
        if (naturalOrientation == -1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            int rotation = display.getRotation();

            switch (rotation) {
                case Surface.ROTATION_0:
                    naturalOrientation = 0;
                    break;
                case Surface.ROTATION_270:
                    naturalOrientation = 1;
                    break;
                default:
                    naturalOrientation = 0;
            }
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public void release() {
        // disable() runs while the listener reference still exists; after the fields are cleared,
        // enable() and disable() can no longer be used.
        disable();

        orientationListener = null;
        activity = null;
    }

    public void setForceRotateLand(boolean force) {
        forceRotateLand = force;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void setRequestedOrientationSafe(int orientation) {
        try {
            activity.setRequestedOrientation(orientation);
        } catch (IllegalStateException e) {
            // Any IllegalStateException is swallowed; only on API 26 and 27 is the error listener
            // told, and only if one is set.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                //防止崩溃：对于Android8、8.1的版本抛该异常需要规避
                if (errorListener != null) {
                    errorListener.onRequestedOrientationError(orientation);
                }
            }
        }
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    /**
     * 按当前屏幕旋转同步请求的朝向
     */
    public void syncWithDisplay() {
        if (activity == null) return;

        Display display = activity.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();

        // Storing the display rotation lets the listener skip the matching sector until the device
        // moves away.
        lastRotation = rotation;
        // Example: natural 0 and display at ROTATION_0 → applyOrientation(1) → landscape; at
        // ROTATION_90 or 270 → applyOrientation(0) → portrait. With natural 1 the 0/180 cases use
        // code 3, which requests portrait.
        switch (rotation) {
            case Surface.ROTATION_0:
                if (naturalOrientation < 1) {
                    applyOrientation(1);
                } else {
                    applyOrientation(3);
                }
                break;
            case Surface.ROTATION_90:
                applyOrientation(0);
                break;
            case Surface.ROTATION_180:
                if (naturalOrientation < 1) {
                    applyOrientation(1);
                } else {
                    applyOrientation(3);
                }
                break;
            case Surface.ROTATION_270:
                applyOrientation(0);
                break;
        }
    }
}
