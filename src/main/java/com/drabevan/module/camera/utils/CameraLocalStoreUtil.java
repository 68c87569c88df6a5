/*
 * Builds per-device media folders under DCIM for two folder trees, lists the .jpg and .mp4 files
 * found there, and keeps a one-minute per-device lock as a timestamp in shared preferences. Each
 * path getter creates any missing directory as a side effect. Creation failures are only logged,
 * so the getters return the path either way and callers must cope with a folder that does not
 * exist.
 */
package com.drabevan.module.camera.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.drabevan.external.utils.SPUtils;
import com.drabevan.module.p2p.util.DateUtil;
import com.drabevan.module.player.utils.MediaStoreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class CameraLocalStoreUtil {
    public static final String TAG = "CameraLocalStoreUtil";

    public static final String APP_CAMERA_DIR = MediaStoreUtils.EXTERNAL_ROOT + Environment.DIRECTORY_DCIM + File.separator + "HomeApp" + File.separator + "Camera";
    public static final String PARTNER_CAMERA_DIR = MediaStoreUtils.EXTERNAL_ROOT + Environment.DIRECTORY_DCIM + File.separator + "PartnerApp" + File.separator + "Camera";
    public static final String LOCK_PREFS_NAME = "camera_lock";
    /**
     * A lock set by setLocked(true) lasts this long from the stored time.
     */
    public static final long LOCK_DURATION_MS = 60 * 1000L;
    public static final int LOCK_COUNT = 5;

    public static void ensureCameraDir() {
        File dirFirstFile = new File(APP_CAMERA_DIR);
        if (!dirFirstFile.exists() && !dirFirstFile.mkdirs()) {
            Log.e(TAG, "getRecordVideoFileName dirFirstFile mkdirs failed");
        }
    }

    public static String getDeviceDir(String did) {
        ensureCameraDir();
        String dir = APP_CAMERA_DIR + File.separator + did;
        File dirSecondFile = new File(dir);
        // mkdir, not mkdirs, is enough here because ensureCameraDir has just created the parent.
        if (!dirSecondFile.exists() && !dirSecondFile.mkdir()) {
            Log.e(TAG, "getRecordVideoFileName dirSecondFile mkdir failed");
        }
        return dir;
    }

    public static void ensurePartnerCameraDir() {
        File dirFirstFile = new File(PARTNER_CAMERA_DIR);
        if (!dirFirstFile.exists() && !dirFirstFile.mkdirs()) {
            Log.e(TAG, "getRecordVideoFileName dirFirstFile mkdirs failed");
        }
    }

    public static String getPartnerDeviceDir(String did) {
        ensurePartnerCameraDir();
        // The id is lower-cased before the literal substring is replaced, so the match ignores the
        // original casing; a null id throws here.
        String dir = PARTNER_CAMERA_DIR + File.separator + did.toLowerCase().replace("lumi", "SmartHome");
        File dirSecondFile = new File(dir);
        if (!dirSecondFile.exists() && !dirSecondFile.mkdir()) {
            Log.e(TAG, "getRecordVideoFileName dirSecondFile mkdir failed");
        }
        return dir;
    }

    public static String getAppCameraDir(String did) {
        return getDeviceDir(did);
    }

    public static List<File> listCameraFiles(String did) {
        ensureCameraDir();
        // getAppCameraDir and getCameraDir resolve to the same device folder, so one directory is
        // scanned twice, once for photos and once for videos; the distinct suffixes keep a file
        // from being added twice.
        File localPhotoDir = new File(getAppCameraDir(did));
        File localVideoDir = new File(getCameraDir(did));
        List<File> list = new ArrayList<>();
        if (localPhotoDir.exists() && !localPhotoDir.isFile()) {
            File files[] = localPhotoDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // The suffix match is case-sensitive, so .JPG is skipped; names starting with
                    // .trashed- are left out.
                    if (file.getAbsolutePath().endsWith(".jpg")
                            && file.exists() && file.canRead() && isNotTrashed(file)) {
                        list.add(file);
                    }
                }

            }
        }
        if (localVideoDir.exists() && !localVideoDir.isFile()) {
            File files[] = localVideoDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getAbsolutePath().endsWith(".mp4")
                            && file.exists() && file.canRead() && isNotTrashed(file)) {
                        list.add(file);
                    }
                }
            }
        }

        return list;
    }

    public static String getCameraDir(String did) {
        return getDeviceDir(did);
    }

    /** Snapshots are kept beside the recordings, in the device's folder. */
    public static String getPhotoDir(String did) {
        return getDeviceDir(did);
    }

    public static List<File> listLocalFiles(String did) {
        ensurePartnerCameraDir();
        // Both lists come from the SmartHomeLocal subfolder and are filtered by suffix only,
        // without the readability and trash checks in listCameraFiles.
        File localPhotoDir = new File(getLocalDir(did));
        File localVideoDir = new File(getLocalDir(did));
        List<File> list = new ArrayList<>();
        if (localPhotoDir.exists() && !localPhotoDir.isFile()) {
            File files[] = localPhotoDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getAbsolutePath().endsWith(".jpg")) {
                        list.add(file);
                    }
                }
            }
        }
        if (localVideoDir.exists() && !localVideoDir.isFile()) {
            File files[] = localVideoDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getAbsolutePath().endsWith(".mp4")) {
                        list.add(file);
                    }
                }
            }
        }
        return list;
    }

    public static String getLocalDir(String did) {
        // Creates the partner device folder first, then this subfolder with mkdirs.
        String dir = getPartnerDeviceDir(did) + File.separator + "SmartHomeLocal";
        File dirFirstFile = new File(dir);
        if (!dirFirstFile.exists() && !dirFirstFile.mkdirs()) {
            Log.e(TAG, "getRecordVideoFileName dirFirstFile mkdirs failed");
        }
        return dir;
    }

    public static String getRemoteDir(String did) {
        String dir = getPartnerDeviceDir(did) + File.separator + "SmartHomeRemote";
        File dirFirstFile = new File(dir);
        if (!dirFirstFile.exists() && !dirFirstFile.mkdirs()) {
            Log.e(TAG, "getRecordVideoFileName dirFirstFile mkdirs failed");
        }
        return dir;
    }

    public static boolean isLocked(Context context, String did) {
        // A missing entry defaults to 0, which puts delta far beyond the lock window, so an id
        // never locked reads as unlocked.
        long lastTime = (Long) SPUtils.get(context, did, 0L, LOCK_PREFS_NAME);
        long delta = System.currentTimeMillis() - lastTime;
        return delta < LOCK_DURATION_MS;
    }

    public static long getLockRemainingMs(Context context, String did) {
        long lastTime = (Long) SPUtils.get(context, did, 0L, LOCK_PREFS_NAME);
        long delta = System.currentTimeMillis() - lastTime;
        // A stored time later than now gives a negative delta and returns 0. Example: locked 20
        // 000 ms ago → (60 000 + 1 000) − 20 000 = 41 000 ms.
        if (delta < 0 || delta >= LOCK_DURATION_MS) {
            return 0L;
        }
        return (LOCK_DURATION_MS + 1000L) - delta;
    }

    public static void setLocked(Context context, String did, boolean locked) {
        long now = System.currentTimeMillis();
        // Unlocking stores 0 rather than removing the entry, which isLocked treats the same as
        // never locked.
        SPUtils.put(context, did, locked ? now : 0L, LOCK_PREFS_NAME);
    }

    public static boolean isNotTrashed(File file) {
        return !file.getName().startsWith(".trashed-");
    }

    public static String currentTimestamp() {
        java.util.Date currentTime = new GregorianCalendar().getTime();
        // Millisecond precision keeps two calls within the same second distinct.
        return DateUtil.formatDate("yyyy-MM-dd-HH-mm-ss-SSS", currentTime);
    }
}
