/*
 * Watches the device angle and, when the reading moves into a different quarter turn, asks the
 * activity for SCREEN_ORIENTATION_USER. onOrientationChanged sorts each raw angle into 0, 90, 180
 * or 270, with a ten-degree band on either side of each boundary where the previous value is kept,
 * and stores the result in mLastOrientation. A finishing activity stops all work, while locking or
 * disabled system auto-rotate only stop the request.
 */
package com.drabevan.module.camera.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

public class ClOrientationDetector extends OrientationEventListener {
    public static final String TAG = ClOrientationDetector.class.getSimpleName();

    /**
     * -1 until a reading falls in a range, and set back to ORIENTATION_UNKNOWN when no angle is
     * reported.
     */
    public int mLastOrientation = -1;
    public boolean mIsLocked = false;
    /**
     * Set on the first reading so that reading never counts as a change.
     */
    public boolean mInitialized;
    public Activity mActivity;

    public ClOrientationDetector(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public void setLocked(boolean locked) {
        this.mIsLocked = locked;
    }

    /**
     * 获取屏幕方向（0,90,180,270）
     */
    public int getDisplayRotationDegrees() {
        int degrees;
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        // Maps the display's Surface rotation constant to degrees; any other value falls to 0.
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            case Surface.ROTATION_0:
            default:
                degrees = 0;
        }
        return degrees;
    }

    @Override
    public void onOrientationChanged(int orientation) {

        if (mActivity == null) {
            return;
        }

        if (mActivity.isFinishing()) {
            return;
        }

        // Holds the value from the previous call for the change test below.
        int tmpDegree = mLastOrientation;

        if (orientation == -1) {
            mLastOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
            return;
        }

        // 不在任何区间内时保持上一次的方向
        if (orientation > 350 || orientation < 10) {
            // Example: 355 and 5 both give 0 and 95 gives 90, while 45 or 100 hit no range and
            // keep the previous value.
            mLastOrientation = 0;
        } else if (orientation > 80 && orientation < 100) {
            mLastOrientation = 90;
        } else if (orientation > 170 && orientation < 190) {
            mLastOrientation = 180;
        } else if (orientation > 260 && orientation < 280) {
            mLastOrientation = 270;
        }
        // Making tmpDegree equal on the first reading stops a request on startup.
        if (!mInitialized) {
            tmpDegree = mLastOrientation;
            mInitialized = true;
        }

        // While locked the stored value keeps tracking the device, so after unlocking the
        // comparison uses the latest angle.
        if (mIsLocked) {
            return;
        }

        //系统自动旋转未开启，不允许强制方向改变
        try {
            // A value of 0 means system auto-rotate is off; if the setting is missing the stack
            // trace is printed and the request can still go ahead.
            int sysAutoRotate = Settings.System.getInt(mActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (sysAutoRotate == 0) {
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // After an unknown reading tmpDegree is -1, so the next reading that lands in a range
        // always counts as a change.
        if (tmpDegree != mLastOrientation) {
            Log.d(TAG, "mLastOrientation = " + tmpDegree + " mOrientation = " + mLastOrientation);
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }
}
