/*
 * Checks and requests the external-storage write permission through EasyPermissions, and reads
 * whether system auto-rotate is on.
 */
package com.drabevan.module.camera.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.drabevan.module.camera.R;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtils {
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final int REQUEST_CODE_STORAGE = 102;

    /**
     * Returns true only when the permission is already granted. Otherwise it starts a request with
     * REQUEST_CODE_STORAGE and returns false, and the outcome arrives later through the activity's
     * permission result. A null activity returns false without a request.
     */
    public static boolean requestStoragePermission(Activity activity) {
        if (activity == null) return false;

        boolean hasStoragePermission = hasStoragePermission(activity);
        if (!hasStoragePermission) {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.request_storage_permission),
                    REQUEST_CODE_STORAGE, storagePermissions);
            return false;
        }
        return true;
    }


    public static boolean hasStoragePermission(Activity activity) {
        if (activity == null) return false;
        return EasyPermissions.hasPermissions(activity, storagePermissions);
    }

    /**
     * A missing setting leaves status at 0, so the result is false; only the value 1 counts as on.
     */
    public static boolean isAutoRotateEnabled(Context context) {
        int status = 0;
        try {
            status = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status == 1;
    }
}
