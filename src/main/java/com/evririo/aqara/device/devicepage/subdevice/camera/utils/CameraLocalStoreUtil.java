/*
 * Static helpers for a camera's local media and per-device settings. Files live under a fixed
 * folder in the external DCIM directory. getCameraLocalFiles lists one device's .jpg and .mp4
 * files. saveImage2 writes a bitmap as JPEG, either through MediaStore (Android 11 and up, via
 * queryImageId, insertImageToMediaStore and saveImageToMediaStore) or by a direct file write plus
 * a media scan. A second group keeps password and lock state in SPUtils keyed by device id:
 * setPasswordEnabled and setLockTime write it, and isPasswordSet and getLockStartTime read it.
 */
package com.evririo.aqara.device.devicepage.subdevice.camera.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evririo.aqara.application.base.AppBuildConfig;
import com.evririo.aqara.application.utils.SPUtils;
import com.evririo.aqara.device.devicepage.subdevice.p2p.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

public class CameraLocalStoreUtil {
    /**
     * Passed as the last SPUtils argument for lock timestamps and password flags, with the device
     * id as the key argument.
     */
    public static final String LOCK_PREF_KEY = "camera_lock";
    public static final String PWD_PREF_KEY = "camera_pwd";
    public static final String EMPTY_VALUE = "";
    /**
     * The password flag is stored as the string "1" or "0", not as a boolean; isPasswordSet
     * compares with "1".
     */
    public static final String TRUE_VALUE = "1";
    public static final String FALSE_VALUE = "0";
    public static final String SETTING_PREF_NAME = "camera_setting";
    public static final String SHOW_TIPS_KEY = "isShowTips";
    public static final String LOG_TAG = "CameraLocalStoreUtil";

    /**
     * 60,000 ms is one minute: getLockStartTime reports -1 once this much time has passed since
     * the stored lock time.
     */
    public static final long LOCK_TIMEOUT_MS = 60000;
    public static final int MAX_ATTEMPTS = 5;

    /**
     * Resolved once at class load from the external storage root; PICTURE_DIR is a sibling folder
     * under the same DCIM parent.
     */
    public static final String VIDEO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "AqaraHome" + File.separator + "Camera";
    public static final String PICTURE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "AqaraHome" + File.separator + "Picture";
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Ends with a separator, so splitImagePath can cut it off by length and keep a relative part
     * with no leading slash.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    /**
     * mkdirs also creates missing parents; a failure is only logged, so callers go on and may find
     * the folder absent.
     */
    public static void ensureVideoDirs() {
        File dirFirstFile = new File(VIDEO_DIR);

        if (!dirFirstFile.exists() && !dirFirstFile.mkdirs()) {
            Log.e(LOG_TAG, "getRecordVideoFileName dirFirstFile mkdirs failed");
        }
    }

    /**
     * On Android 10 and up, the row is inserted with IS_PENDING 1 and a RELATIVE_PATH, which hides
     * it from other apps until saveImageToMediaStore clears the flag. Older versions store the
     * absolute path in DATA as rootDir + runtimeEnv + name.
     */
    public static Uri insertImageToMediaStore(Context context, Uri imageUrl, String rootDir, String runtimeEnv, String name) {
        ContentValues values;
        values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.ImageColumns.TITLE, name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, runtimeEnv);
        } else {
            String filePath = rootDir + runtimeEnv + name;
            values.put(MediaStore.Images.ImageColumns.DATA, filePath);
        }
        return context.getContentResolver().insert(imageUrl, values);
    }

    /**
     * Creates only the last level with mkdir, so it succeeds only if the parents exist;
     * ensureVideoDirs sets them up when it runs first.
     */
    public static void ensureVideoDirFlat() {
        File dirSecondFile = new File(VIDEO_DIR);
        if (!dirSecondFile.exists() && !dirSecondFile.mkdir()) {
            Log.e(LOG_TAG, "getRecordVideoFileName dirFirstFile mkdir failed");
        }
    }

    /**
     * Returns VIDEO_DIR + separator + parentDir; for example, parentDir "abc" gives VIDEO_DIR/abc.
     * It returns that path even when mkdir failed, so callers must not assume the folder exists.
     */
    public static String ensureSubDirectory(String parentDir) {
        ensureVideoDirs();
        String dirSecond = VIDEO_DIR + File.separator + parentDir;
        File dirSecondFile = new File(dirSecond);
        if (!dirSecondFile.exists() && !dirSecondFile.mkdir()) {
            Log.e(LOG_TAG, "getRecordVideoFileName dirSecondFile mkdir failed");
        }
        return dirSecond;
    }

    public static String getPictureDirectory() {
        // Runs first because PICTURE_DIR shares its parent with VIDEO_DIR, and the mkdir below
        // creates only the last level.
        ensureVideoDirs();
        String dirSecond = PICTURE_DIR;
        File dirSecondFile = new File(dirSecond);
        if (!dirSecondFile.exists() && !dirSecondFile.mkdir()) {
            Log.e(LOG_TAG, "getRecordVideoFileName dirSecondFile mkdir failed");
        }
        return dirSecond;
    }

    /**
     * Both sub-directory helpers resolve to the same folder under VIDEO_DIR, so the two scans read
     * one folder, once for .jpg and once for .mp4. Without sorting, all .jpg files come before all
     * .mp4 files, each group in listFiles order.
     */
    public static List<File> getCameraLocalFiles(String did, boolean isSort) {
        // 先确保最基本文件夹存在
        ensureVideoDirs();
        ensureVideoDirFlat();
        File dirPictureSecondFile = new File(getPictureSubDirectory(did));
        File dirVideoSecondFile = new File(getVideoSubDirectory(did));
        List<File> fileList = new ArrayList<>();
        // Checking !isFile skips a plain file that happens to have the folder's name.
        if (dirPictureSecondFile.exists() && !dirPictureSecondFile.isFile()) {
            File[] files = dirPictureSecondFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getAbsolutePath().endsWith(".jpg")) {
                        fileList.add(file);
                    }
                }
            }
        }
        if (dirVideoSecondFile.exists() && !dirVideoSecondFile.isFile()) {
            File[] files = dirVideoSecondFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getAbsolutePath().endsWith(".mp4")) {
                        fileList.add(file);
                    }
                }
            }
        }
        if (isSort) {
            // Sorts ascending by lastModified, so the oldest file comes first: files modified at
            // 100 and 50 end up ordered 50, 100.
            Collections.sort(fileList, (lhs, rhs) -> {
                Long lastModifyLhs = lhs.lastModified();
                Long lastModifyRhs = rhs.lastModified();
                return Long.compare(lastModifyLhs, lastModifyRhs);
            });
        }
        return fileList;
    }

    /**
     * Hyphen-separated fields down to milliseconds, with no colons or spaces, so the result can
     * serve as a file name and sorts in time order as text.
     */
    public static String createTimestampName() {
        Calendar cal = new GregorianCalendar();
        return DateUtil.formatDate("yyyy-MM-dd-HH-mm-ss-SSS", cal.getTime());
    }

    /**
     * Looks up the first matching row: by RELATIVE_PATH and DISPLAY_NAME on Android 10 and up, or
     * by the full DATA path on older versions. Returns "" when nothing matches, which
     * saveImageToMediaStore treats as the cue to insert a new row.
     */
    public static String queryImageId(Context context, Uri imageUrl, String rootDir, String root, String name) {
        Cursor cursor;
        String fileId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] args = new String[]{root, name};
            cursor = context.getContentResolver().query(imageUrl, null, MediaStore.Images.ImageColumns.RELATIVE_PATH + " = ? AND " + MediaStore.Images.ImageColumns.DISPLAY_NAME + " = ?", args, null);
        } else {
            String filePath = rootDir + root + name;
            cursor = context.getContentResolver().query(imageUrl, null, MediaStore.Images.ImageColumns.DATA + " = ? ", new String[]{filePath}, null);
        }
        try {
            if (cursor.moveToNext()) {
                fileId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                // This column is read only for the debug log below.
                String relativePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                if (AppBuildConfig.Companion.isDebug()) {
                    Log.d(LOG_TAG, "file id: " + fileId + ", file path: " + relativePath);
                }
            }

        } finally {
            // The finally block closes the cursor even if a column lookup throws.
            cursor.close();
        }
        return fileId;
    }

    /**
     * Builds the item URI by appending the id as a path segment; for example, id "42" gives the
     * images URI plus "/42".
     */
    public static Uri appendIdToUri(Uri imageUrl, String fileId) {
        // 目标uri
        Uri uri1 = imageUrl.buildUpon()
                .appendPath(String.valueOf(fileId))
                .build();
        return uri1;
    }


    /**
     * Gives the same result as getVideoSubDirectory: a device's pictures and videos share one
     * folder under VIDEO_DIR.
     */
    public static String getPictureSubDirectory(String parentDir) {
        return ensureSubDirectory(parentDir);
    }

    public static String getVideoSubDirectory(String parentDir) {
        return ensureSubDirectory(parentDir);
    }

    public static boolean isPasswordSet(Context context, String did) {
        // A missing entry yields the empty default, so only an explicit "1" counts as set.
        String str = (String) SPUtils.get(context, did, EMPTY_VALUE, PWD_PREF_KEY);
        return str != null && str.equals(TRUE_VALUE);
    }

    /**
     * Returns the stored lock time while it is less than a minute old, else -1; curTime - tick
     * equals startTime. Example: stored 1,000 and now 31,000 give tick 30,000, under 60,000, so
     * 1,000 comes back; now 61,000 gives -1. A stored 0 from setLockTime(false) makes tick the
     * current epoch time, so the result is -1.
     */
    public static long getLockStartTime(Context context, String did) {
        long startTime = (long) SPUtils.get(context, did, (long) 0, LOCK_PREF_KEY);
        long curTime = System.currentTimeMillis();

        long tick = curTime - startTime;
        if (tick >= LOCK_TIMEOUT_MS) {
            return -1;
        }
        return curTime - tick;
    }

    public static boolean consumeShowTipsFlag(Context context, int pageId) {
        if (context == null) {
            return false;
        }
        // Only pages 2 and 3 have a tip flag; any other id returns false without touching storage.
        if (pageId == 2 || pageId == 3) {
            // The flag defaults to true and is set to false the first time it reads true, so each
            // page's tip shows once, under keys such as isShowTips2.
            boolean res = (boolean) SPUtils.get(context, SHOW_TIPS_KEY + pageId, true, SETTING_PREF_NAME);
            if (res) {
                SPUtils.put(context, SHOW_TIPS_KEY + pageId, false, SETTING_PREF_NAME);
                return true;
            }
        }
        return false;
    }

    /**
     * Looks in the device's sub-folder under VIDEO_DIR, which this call creates if it is missing.
     */
    public static boolean isVideoFileExists(String did, String fileName) {
        String dirSecond = getVideoSubDirectory(did);
        String videoFileName = dirSecond + File.separator + fileName;
        File videoFile = new File(videoFileName);
        return videoFile.exists();
    }


    public static void setLockTime(Context context, String did, boolean locked) {
        long curTime = System.currentTimeMillis();
        // Stores the current time when locking and 0 when unlocking; a 0 later makes
        // getLockStartTime return -1.
        SPUtils.put(context, did, locked ? curTime : 0, LOCK_PREF_KEY);
    }

    public static void setPasswordEnabled(Context context, String did, boolean enabled) {
        if (!enabled) {
            // Turning the password off clears any lock time first, so an old lock cannot outlive
            // the password.
            setLockTime(context, did, false);
        }
        SPUtils.put(context, did, enabled ? TRUE_VALUE : FALSE_VALUE, PWD_PREF_KEY);
    }

    /**
     * Expects imagePath to begin with ROOT_DIR. Splits it into ROOT_DIR, the relative folder with
     * a trailing slash, and the file name: ROOT_DIR + "DCIM/x/a.jpg" gives {ROOT_DIR, "DCIM/x/",
     * "a.jpg"}. Null or empty input returns null.
     */
    public static String[] splitImagePath(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        String rootDir = ROOT_DIR;
        String root = imagePath.substring(rootDir.length(), imagePath.lastIndexOf("/") + 1);
        String name = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        String[] a = new String[3];
        a[0] = rootDir;
        a[1] = root;
        a[2] = name;
        return a;
    }

    /**
     * On Android 11 and up with a non-empty path, it saves through MediaStore and returns the bare
     * file name. Otherwise it writes the file directly and returns the full path. It returns null
     * when writing throws or no file is left afterwards.
     */
    public static String saveImage2(String imagePath, Context context, Bitmap image) {

        String[] a = splitImagePath(imagePath);
        // Android 11 及以上通过媒体库保存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (a != null) {
                return saveImageToMediaStore(context, image, a[0], a[1], a[2]);
            }
        }

        // 其他情况直接写文件并通知相册
        try {


            if (a != null) {
                // Creates ROOT_DIR plus the relative folder so the FileOutputStream below can open
                // the file.
                File fileNext = new File(a[0], a[1]);
                fileNext.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                // JPEG at quality 100; the try-with-resources closes the stream before the
                // existence check.
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
            File file = new File(imagePath);
            if (!file.exists()) {
                return null;
            }
            // Scanning adds the new file to the media index so gallery apps can list it.
            MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, null);
            return imagePath;
        } catch (Exception e) {
            Log.e(LOG_TAG, "", e);
            return null;
        }

    }

    /**
     * Reuses the existing MediaStore row for the same folder and name, or inserts a new one, then
     * writes the bitmap into it, clears IS_PENDING and scans the path. Returns the bare name, not
     * the full path, or null when opening or writing throws. Even then, the finally block closes
     * the stream and clears IS_PENDING.
     */
    public static String saveImageToMediaStore(Context context, Bitmap image, String rootDir, String root, String name) {
        if (AppBuildConfig.Companion.isDebug()) {
            Log.i(LOG_TAG, "saveImage(), basePath: " + rootDir + ", relativePath: " +
                    root + ", filename: " + name);
        }
        ContentValues values;
        Uri imageUrl = IMAGE_URI;
        String fileId = queryImageId(context, imageUrl, rootDir, root, name);
        //查询文件是否存在  存在复用，不存在插入
        Uri targetFntUri;
        if (TextUtils.isEmpty(fileId)) {
            targetFntUri = insertImageToMediaStore(context, imageUrl, rootDir, root, name);
        } else {
            targetFntUri = appendIdToUri(imageUrl, fileId);
        }
        if (AppBuildConfig.Companion.isDebug()) {
            Log.i(LOG_TAG, "test_write_file(), " + targetFntUri);
        }
        File fileNext = new File(rootDir, root);
        fileNext.mkdirs();
        values = new ContentValues();
        OutputStream out = null;
        String resStr = name;
        try {
            Bitmap.CompressFormat format;
            format = Bitmap.CompressFormat.JPEG;
            // The "wt" mode truncates before writing, so reusing a row that held a larger image
            // leaves no old bytes after the new ones.
            out = context.getContentResolver().openOutputStream(targetFntUri, "wt");
            image.compress(format, 100, out);
            out.flush();
            if (AppBuildConfig.Companion.isDebug()) {
                Log.d(LOG_TAG, "saveImage() success. uri: " + targetFntUri);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioe) {
                }
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.clear();
                    // Setting IS_PENDING to 0 makes the entry visible to other apps; a failure
                    // here is only printed.
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    context.getContentResolver().update(targetFntUri, values, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        MediaScannerConnection.scanFile(context, new String[]{rootDir + root + name}, null, null);
        return resStr;
    }

    /**
     * Unlike the other helpers, this is an instance method. It returns false only when the view or
     * its context is null. True means the load was started, since Glide fills the view
     * asynchronously.
     */
    public final boolean loadLocalImage(String path, ImageView view) {
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        if (context == null) {
            return false;
        }
        Glide.with(context).load(Uri.fromFile(new File(path))).into(view);
        return true;
    }
}
