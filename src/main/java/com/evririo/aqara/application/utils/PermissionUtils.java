/*
 * Wraps Android runtime permission checks and requests in static helpers, and opens the system or
 * vendor permission settings screens. Each is*Granted method null-checks its argument, then asks
 * PermissionsManagerKt or EasyPermissions whether every permission in a fixed array is held. Each
 * ensure* method returns true when the permissions are held; otherwise it starts an asynchronous
 * request and returns false, so the caller must check again after the user answers. Location
 * requests are tracked in a SharedPreferences file through SPUtils, and isGpsFirstQuery and
 * isGpsPermissionRecorded read that file back. The open* methods build intents and fall back to
 * the app details page when a launch throws.
 */
package com.evririo.aqara.application.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.drabevan.module.permission.PermissionsManagerKt;
import com.evririo.aqara.R;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.base.ApplicationConfig;

import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * All members are static and the class keeps no instance state, so callers use it only through the
 * class name.
 */
@Deprecated
public class PermissionUtils {

    /**
     * 检查 相机 权限
     */
    public static boolean isCameraPermissionGranted(Activity context) {
        // A null activity counts as not granted, and no check runs.
        if (context == null) {
            return false;
        }
        // Uses the single-permission overload, so only CAMERA is checked here.
        return PermissionsManagerKt.isGranted(context, Manifest.permission.CAMERA);
    }

    /**
     * System property keys, exposed as constants for callers.
     */
    public static final String MIUI_VERSION_CODE_PROPERTY = "ro.miui.ui.version.code";
    public static final String MIUI_VERSION_NAME_PROPERTY = "ro.miui.ui.version.name";
    public static final String MIUI_INTERNAL_STORAGE_PROPERTY = "ro.miui.internal.storage";

    /**
     * 用于请求打开相册的requestCode
     */
    public static final int REQUEST_CODE_PHOTO_READ_ALBUM = 100;
    /**
     * 访问麦克风 语音识别
     */
    public static final int REQUEST_CODE_SPEAK = 101;
    /**
     * 读写存储卡
     */
    public static final int REQUEST_CODE_READ_STORAGE = 102;
    /**
     * 读写存储卡
     */
    public static final int REQUEST_CODE_WRITE_STORAGE = 103;

    /**
     * 位置信息
     */
    public static final int REQUEST_CODE_LOCATION = 105;

    /**
     * 修改网络连接状态
     */
    public static final int REQUEST_CODE_NETWORK_STATE = 106;

    /**
     * 获取手机状态
     */
    public static final int REQUEST_CODE_PHONE_STATE = 107;
    /**
     * 访问WIFI状态
     */
    public static final int REQUEST_CODE_WIFI_ACCESS = 108;
    /**
     * 修改WIFI状态
     */
    public static final int REQUEST_CODE_WIFI_SWITCH = 109;

    /**
     * 使用蓝牙
     */
    public static final int REQUEST_CODE_BLUETOOTH = 110;

    /**
     * 位置权限请求记录的 SP 文件名，也用作其 Key 和值
     */
    public static final String GPS_PREFS_NAME = "gps_permission";
    /**
     * SharedPreferences Key
     */
    public static final String GPS_FIRST_QUERY_KEY = "gps_first_query";

    /**
     * 跳转至位置设置界面的requestCode
     */
    public static final int REQUEST_CODE_GPS_SETTINGS = 111;

    /**
     * Request code used for the overlay permission request.
     */
    public static final int REQUEST_CODE_OVERLAY = 0x401;

    /**
     * These arrays are the exact sets that the check and request methods below pass on, so a
     * permission added here is both checked and requested.
     */
    public static String[] SPEAK_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
    };

    public static String[] READ_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Holds the write and read permissions, so isWriteStoragePermissionGranted needs both to be
     * granted.
     */
    @Deprecated
    public static String[] WRITE_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * 通过GPS所需的权限集合
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 网络相关的配置
     */
    public static final String[] NETWORK_PERMISSIONS = new String[]{
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
    };
    /**
     * Used by both isPhoneStatePermissionGranted and ensurePhoneStatePermission.
     */
    public static final String[] PHONE_STATE_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };
    /**
     * Shared by isWifiPermissionGranted and ensureWifiChangePermission.
     */
    public static final String[] WIFI_PERMISSIONS = new String[]{
            android.Manifest.permission.CHANGE_WIFI_STATE,
            android.Manifest.permission.ACCESS_WIFI_STATE,
    };
    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions from API 31; both must be
     * granted for isBluetoothPermissionGranted to return true.
     */
    public static final String[] BLUETOOTH_PERMISSIONS = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
    };


    /**
     * 检查 语音权限
     * 用于语音识别打开麦克风的权限检测
     */
    public static boolean isSpeakPermissionGranted(Context context) {
        // Takes a Context rather than an Activity, so the Fragment overload of
        // ensureSpeakPermission can pass fragment.getContext().
        if (context == null) {
            return false;
        }
        // Checks the array overload, so true only when every entry of SPEAK_PERMISSIONS is
        // granted.
        return PermissionsManagerKt.isGranted(context, SPEAK_PERMISSIONS);
    }

    /**
     * 检查存储读权限 Activity
     */
    public static boolean isReadStoragePermissionGranted(Activity activity) {
        if (activity == null) {
            return false;
        }
        return PermissionsManagerKt.isGranted(activity, READ_STORAGE_PERMISSIONS);

    }

    /**
     * 检查存储读权限 Fragment
     */
    public static boolean isReadStoragePermissionGranted(Fragment fragment) {
        // getActivity() is null when the fragment is detached; any exception the check throws then
        // is turned into false.
        if (fragment == null) {
            return false;
        }
        try {
            return PermissionsManagerKt.isGranted(fragment.getActivity(), READ_STORAGE_PERMISSIONS);
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 检查存储写权限
     */
    public static boolean isWriteStoragePermissionGranted(Activity activity) {
        // Requires both entries of WRITE_STORAGE_PERMISSIONS, so a device with only read granted
        // reports false.
        if (activity == null) {
            return false;
        }
        return PermissionsManagerKt.isGranted(activity, WRITE_STORAGE_PERMISSIONS);
    }

    /**
     * 检查存储写权限
     */
    public static boolean isWriteStoragePermissionGranted(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        // As with the read check, a detached fragment or a failing check yields false instead of
        // an exception.
        try {
            return PermissionsManagerKt.isGranted(fragment.getActivity(), WRITE_STORAGE_PERMISSIONS);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否已经启用【设置应用】->【通知】->【通知显示】权限.
     *
     * @param context 上下文
     * @return true if enabled.
     */
    public static Boolean isNotificationPermissionEnabled(Context context) {
        // Reads the user-facing notification switch for this app through the compat library, which
        // also works on API levels without per-channel settings; the result is boxed as Boolean.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 判断是否开启自动旋转屏
     *
     * @return true 表示开启
     */
    public static boolean isAutoRotationEnabled(Context context) {
        // Starts at 0 so that a missing ACCELEROMETER_ROTATION setting falls through to false.
        int flag = 0;
        try {
            flag = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The system stores 1 for auto-rotate on and 0 for off; any other value is treated as off.
        return flag == 1;
    }


    /**
     * 开通读取存储卡权限
     */
    @Deprecated
    public static boolean ensureReadStoragePermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        // The request is fire-and-forget: both callbacks ignore the result and return null, so
        // this call returns false even if the user grants the permission a moment later.
        if (!isReadStoragePermissionGranted(activity)) {
            PermissionsManagerKt.requestPermission(activity, READ_STORAGE_PERMISSIONS, permissions -> null, permissions -> null);
            return false;
        }
        return true;
    }

    /**
     * 开通读取存储卡权限
     */
    @Deprecated
    public static boolean ensureReadStoragePermission(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (!isReadStoragePermissionGranted(fragment)) {
            // Requests through the host activity; the grant result is not delivered back to the
            // fragment by this call.
            PermissionsManagerKt.requestPermission(fragment.getActivity(), READ_STORAGE_PERMISSIONS, permissions -> null, permissions -> null);
            return false;
        }
        return true;
    }

    /**
     * 开通语音权限
     */
    public static boolean ensureSpeakPermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!isSpeakPermissionGranted(activity)) {
            // Uses the manager's dedicated record request rather than SPEAK_PERMISSIONS, while the
            // check above uses SPEAK_PERMISSIONS.
            PermissionsManagerKt.requestRecordPermission(activity, permissions -> null, permissions -> null);
            return false;
        }
        return true;
    }

    /**
     * 开通语音权限
     */
    public static boolean ensureSpeakPermission(Fragment fragment) {
        // fragment.getContext() is null when the fragment is not attached; the method then returns
        // false and requests nothing.
        Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        if (!isSpeakPermissionGranted(context)) {
            PermissionsManagerKt.requestRecordPermission(fragment.getActivity(), permissions -> null, permissions -> null);
            return false;
        }
        return true;
    }

    /**
     * 长期使用请使用Activity进行文件读写
     */
    public static boolean ensureWriteStoragePermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!isWriteStoragePermissionGranted(activity)) {
            // Checks WRITE_STORAGE_PERMISSIONS but requests through requestStoragePermission,
            // whose permission set is decided by the manager.
            PermissionsManagerKt.requestStoragePermission(activity, permissions -> null, permissions -> null);
            return false;
        }
        return true;
    }

    @Deprecated
    public static boolean ensureWriteStoragePermission(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (!isWriteStoragePermissionGranted(fragment)) {
            // Same flow as the Activity overload, with the request made on the fragment's host
            // activity.
            PermissionsManagerKt.requestStoragePermission(fragment.getActivity(), permissions -> null, permissions -> null);
            return false;
        }
        return true;
    }

    /**
     * 获取系统权限 适配有些手机权限范围比较窄
     */
    public static boolean ensurePhotoReadAlbumPermission(Activity activity) {
        // Uses REQUEST_CODE_PHOTO_READ_ALBUM as the default code; the overload below accepts
        // requestCode but does not pass it on to either request.
        return ensurePhotoReadAlbumPermission(activity, REQUEST_CODE_PHOTO_READ_ALBUM);
    }

    public static boolean ensurePhotoReadAlbumPermission(Activity activity, int requestCode) {
        if (activity == null) {
            return false;
        }
        // Asks for at most one group per call: camera first, then READ_MEDIA_IMAGES (or
        // READ_EXTERNAL_STORAGE below API 33). Returns true
        // only when both are already granted, so callers must call again after each grant.
        if (!isCameraPermissionGranted(activity)) {
            PermissionsManagerKt.requestCameraPermission(activity, permissions -> null, permissions -> null);
        } else if (!PermissionsManagerKt.isGranted(activity, com.drabevan.module.permission.utils.PermissionUtils.PERMISSIONS_IMAGE[0])) {
            PermissionsManagerKt.requestPermissionKt(activity, com.drabevan.module.permission.utils.PermissionUtils.PERMISSIONS_IMAGE, permissions -> null, permissions -> null, false);
        } else {
            return true;
        }
        return false;
    }

    public static boolean isBluetoothPermissionGranted(Context context) {
        if (context == null) {
            return false;
        }
        return PermissionsManagerKt.isGranted(context, BLUETOOTH_PERMISSIONS);
    }

    public static boolean isNetworkPermissionGranted(Activity activity) {
        if (activity == null) {
            return false;
        }
        // EasyPermissions.hasPermissions is true only when all given permissions are granted, and
        // always true below API 23.
        return EasyPermissions.hasPermissions(activity, NETWORK_PERMISSIONS);
    }

    public static boolean isLocationPermissionGranted(Context context) {
        if (context == null) {
            return false;
        }
        // Reports false until ApplicationConfig is initialized, even when the permissions are
        // actually held.
        if (!ApplicationConfig.isInitialized()) {
            return false;
        }
        return PermissionsManagerKt.isGranted(context, LOCATION_PERMISSIONS);
    }

    public static boolean isGpsPermissionRecorded(Activity activity) {
        if (activity == null) {
            return false;
        }
        // The marker written by ensureLocationPermission (key GPS_PREFS_NAME in file
        // GPS_PREFS_NAME) must be present, meaning a request was made and not yet followed by a
        // grant.
        if (TextUtils.isEmpty((String) SPUtils.get(activity, GPS_PREFS_NAME, "", GPS_PREFS_NAME))) {
            return false;
        }
        // True when either location permission is denied with "don't ask again" set; together with
        // the marker this says the system dialog will no longer appear and settings must be
        // opened.
        return EasyPermissions.somePermissionPermanentlyDenied(activity, Arrays.asList(LOCATION_PERMISSIONS));
    }

    public static boolean ensureBluetoothPermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!isBluetoothPermissionGranted(activity)) {
            // EasyPermissions shows the rationale string if needed, and the result arrives in the
            // activity's onRequestPermissionsResult with REQUEST_CODE_BLUETOOTH, which the
            // activity must forward to EasyPermissions.
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.qc_ble_permission_hint), REQUEST_CODE_BLUETOOTH, BLUETOOTH_PERMISSIONS);
            return false;
        }
        return true;
    }

    public static boolean ensureNetworkPermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!isNetworkPermissionGranted(activity)) {
            // Result is reported under REQUEST_CODE_NETWORK_STATE, so the activity tells it apart
            // from other requests by that code.
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_network), REQUEST_CODE_NETWORK_STATE, NETWORK_PERMISSIONS);
            return false;
        }
        return true;
    }

    public static boolean isPhoneStatePermissionGranted(Activity activity) {
        if (activity == null) {
            return false;
        }
        return EasyPermissions.hasPermissions(activity, PHONE_STATE_PERMISSIONS);
    }

    public static boolean ensurePhoneStatePermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!isPhoneStatePermissionGranted(activity)) {
            // The rationale text comes from the OTA string resource; the result arrives under
            // REQUEST_CODE_PHONE_STATE.
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.ota_phone_state_permission), REQUEST_CODE_PHONE_STATE, PHONE_STATE_PERMISSIONS);
            return false;
        }
        return true;
    }

    public static void ensureWifiChangePermission(Activity activity) {
        if (activity == null) {
            return;
        }
        // Requests unconditionally without checking isWifiPermissionGranted first, with a fixed
        // Chinese rationale instead of a string resource.
        EasyPermissions.requestPermissions(activity, "需要通过WIFI连接设备,所以申请WIFI切换权限", REQUEST_CODE_WIFI_SWITCH, WIFI_PERMISSIONS);
    }

    public static boolean isWifiPermissionGranted(Context context) {
        if (context == null) {
            return false;
        }
        return EasyPermissions.hasPermissions(context, WIFI_PERMISSIONS);
    }


    /**
     * 是否为第一次请求位置权限
     */
    public static boolean isGpsFirstQuery(Activity activity) {
        // Defaults to true until requestLocationPermissionOnFirstQuery stores false; the stored
        // value is cast straight to Boolean.
        return (Boolean) SPUtils.get(activity, GPS_FIRST_QUERY_KEY, true, GPS_PREFS_NAME);
    }

    /**
     * 第一次默认请求一次位置权限
     */
    public static void requestLocationPermissionOnFirstQuery(Activity activity) {
        // A finishing activity can no longer show the permission dialog, so nothing is recorded or
        // requested.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // 记录已经请求过位置权限
        SPUtils.put(activity, GPS_FIRST_QUERY_KEY, false, GPS_PREFS_NAME);
        // The flag above is written before the request, so the app counts the query as made even
        // if the dialog is dismissed.
        PermissionsManagerKt.requestLocationPermission(activity, permissions -> null, permissions -> null);
    }

    public static boolean ensureLocationPermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!isLocationPermissionGranted(activity)) {
            // Stores the marker that isGpsPermissionRecorded looks for; the same string is used as
            // file name, key and value.
            SPUtils.put(activity, GPS_PREFS_NAME, GPS_PREFS_NAME, GPS_PREFS_NAME);
            PermissionsManagerKt.requestLocationPermission(activity, permissions -> null, permissions -> null);
            return false;
        } else {
            // Clearing the marker once permission is held makes isGpsPermissionRecorded return
            // false until a later request fails.
            SPUtils.remove(activity, GPS_PREFS_NAME, GPS_PREFS_NAME);
            return true;
        }
    }

    /**
     * 应用权限授予的情况页面
     */
    public static Intent buildAppDetailsIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this intent be started from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Produces a URI of the form package:<this package>, which the details screen needs to
        // pick the app.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * 华为 权限管理 首页面，失败时使用{@link #buildAppDetailsIntent}
     */
    public static void openHuaweiPermissionSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Targets a vendor permission manager by explicit component; if the launch throws, the
            // catch below opens the standard app details page.
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            PageSkipUtils.launchIntent(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
            PageSkipUtils.launchIntent(context, buildAppDetailsIntent(context));
        }
    }

    public static void openMiuiPermissionSettings(Context application) {
        try {
            // Tries the first vendor editor activity with this package as extra_pkgname; the
            // nested catch tries a second editor class, and only if that also throws opens the app
            // details page.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", application.getPackageName());
            PageSkipUtils.launchIntent(application, intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", application.getPackageName());
                PageSkipUtils.launchIntent(application, intent);
            } catch (Exception e1) {
                // Last fallback; an exception thrown here is not caught and reaches the caller.
                PageSkipUtils.launchIntent(application, buildAppDetailsIntent(application));
            }

        }

    }


    /**
     * 打开系统权限设置的
     * 界面
     */
    public static void openAppDetailsSettings(Context activity) {
        // A null context is ignored and nothing is opened.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name comes from AppContext, not from the passed context.
        Uri uri = Uri.fromParts("package", AppContext.getContext().getPackageName(), null);
        intent.setData(uri);
        // No NEW_TASK flag is set, so the passed context should be an Activity; starting from a
        // plain Context can throw.
        activity.startActivity(intent);

    }

}
