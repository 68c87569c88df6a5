/*
 * Saves bitmaps as JPEG files and registers them with the system media store so they appear in the
 * gallery, and creates folders under the external DCIM directory. saveBitmap splits an absolute
 * path into storage root, relative folder and file name with splitPath. On Android 11 and later it
 * writes through MediaStore, either reusing a row found by queryMediaId or inserting a pending one
 * with insertMediaRecord; on older versions it writes the file directly. Both routes then ask
 * MediaScannerConnection to scan the written path.
 */
package com.drabevan.sdk.device.function.matter.utils;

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

import com.drabevan.external.LumiConfigWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MediaUtil {
    public static final String TAG = "CameraLocalStoreUtil";

    public static final String CAMERA_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath()
            + File.separator
            + Environment.DIRECTORY_DCIM
            + File.separator
            + "AqaraHome"
            + File.separator
            + "Camera";
    public static final String PICTURE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + Environment.DIRECTORY_DCIM
            + File.separator
            + "AqaraHome"
            + File.separator
            + "Picture";
    public static final Uri IMAGE_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEO_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public static final String STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    /**
     * Returns the _ID of the first matching media row, or an empty string when none matches. From
     * Android 10 the row is matched by relative path and display name. Earlier versions match the
     * DATA column against the full path basePath + relativePath + filename, so relativePath must
     * end with a separator.
     */
    public static String queryMediaId(Context context, Uri contentUri, final String basePath,
        String relativePath, String filename) {
        String mediaId = "";
        Cursor cursor = null;
        String selection = "";
        String[] selectArgs = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection = MediaStore.Files.FileColumns.RELATIVE_PATH + " = ? AND "
                + MediaStore.Files.FileColumns.DISPLAY_NAME + " = ?";
            selectArgs = new String[]{relativePath, filename};
        } else {
            selection = MediaStore.Images.Media.DATA + " = ? ";
            selectArgs = new String[]{basePath + relativePath + filename};
        }
        cursor = context.getContentResolver().query(contentUri, null,
            selection, selectArgs, null);
        try {
            if (cursor.moveToNext()) {
                mediaId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                if (LumiConfigWrapper.getDebuggable()) {
                    Log.d(TAG, "file id: " + mediaId + ", file path: " + path);
                }
            }
        } finally {
            cursor.close();
        }
        return mediaId;
    }

    /**
     * Appends the id as the last path segment, so an id of 42 turns the images content URI into
     * that URI followed by /42, which addresses one row.
     */
    public static Uri buildUriWithId(Uri uri, String id) {
        Uri.Builder builder = uri.buildUpon();
        builder.appendPath(String.valueOf(id));
        return builder.build();
    }

    /**
     * Returns the new row's URI from the content resolver. From Android 10 the row is marked
     * pending and placed by relative path, and saveBitmapToMediaStore clears the pending flag
     * after writing. Earlier versions record the full file path instead.
     */
    public static Uri insertMediaRecord(Context context, Uri contentUri, final String basePath,
        String relativePath, String filename) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.Files.FileColumns.TITLE, filename);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Files.FileColumns.IS_PENDING, 1); //非 0 不会在媒体库出现
            values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, relativePath);
        } else {
            values.put(MediaStore.Files.FileColumns.DATA, basePath + relativePath + filename);
        }

        return context.getContentResolver().insert(contentUri, values);
    }

    /**
     * Creates CAMERA_DIR and any missing parents. A failure is only logged, so callers can still
     * receive a path that does not exist.
     */
    public static void ensureCameraDir() {
        File dir = new File(CAMERA_DIR);
        boolean mkdirs = true;
        if (!dir.exists()) {
            mkdirs = dir.mkdirs();
            if (!mkdirs) {
                Log.e(TAG, "getRecordVideoFileName dirFirstFile mkdirs failed");
            }
        }
    }

    /**
     * Uses mkdir, which creates just one level, so the ensureCameraDir call must come first to
     * supply the parent. Returns CAMERA_DIR/deviceId whether or not creation succeeded.
     */
    public static String getCameraSubDir(String deviceId) {
        ensureCameraDir();
        String dirFilePath = CAMERA_DIR + File.separator + deviceId;
        File dirSecondFile = new File(dirFilePath);
        if (!dirSecondFile.exists()) {
            boolean mkdir = dirSecondFile.mkdir();
            if (!mkdir) {
                Log.e(TAG, "getRecordVideoFileName dirSecondFile mkdir failed");
            }
        }
        return dirFilePath;
    }

    /**
     * Videos and images share the same per-device folder.
     */
    public static String getVideoSubDir(String deviceId) {
        return getCameraSubDir(deviceId);
    }

    public static String getImageSubDir(String deviceId) {
        return getCameraSubDir(deviceId);
    }

    /**
     * Returns null for a null or empty path; otherwise the path is expected to start with
     * STORAGE_ROOT. Example: with a root of /storage/emulated/0/, the path
     * /storage/emulated/0/DCIM/Foo/a.jpg gives [/storage/emulated/0/, DCIM/Foo/, a.jpg].
     */
    public static String[] splitPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String[] filenameArray = new String[3];
        filenameArray[0] = MediaUtil.STORAGE_ROOT;
        // This index points just past the last slash, so the relative part keeps its trailing
        // slash and the name has none.
        int index = path.lastIndexOf("/") + 1;
        filenameArray[1] = path.substring(MediaUtil.STORAGE_ROOT.length(), index);
        filenameArray[2] = path.substring(index);
        return filenameArray;
    }

    public static String getPictureDir() {
        // ensureCameraDir creates the parent that PICTURE_DIR shares with CAMERA_DIR; the mkdir
        // below needs it because it creates only one level.
        ensureCameraDir();
        String dirFilePath = PICTURE_DIR;
        File dirSecondFile = new File(dirFilePath);
        if (!dirSecondFile.exists()) {
            boolean mkdir = dirSecondFile.mkdir();
            if (!mkdir) {
                Log.e(TAG, "getRecordVideoFileName dirSecondFile mkdir failed");
            }
        }
        return dirFilePath;
    }

    /**
     * Add media file to system media database, i.e. Gallery
     * @return null if failed, otherwise the saved <code>path</code>, or the file name when saved through MediaStore
     */
    public static String saveBitmap(String path, Context context, Bitmap bitmap) {
        // A null result from splitPath sends even Android 11 and later to the direct file branch,
        // where opening an empty or null path fails and the catch returns null.
        String[] filenameArray = splitPath(path);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && filenameArray != null) {
            return saveBitmapToMediaStore(context, bitmap, filenameArray[0], filenameArray[1], filenameArray[2]);
        } else {
            FileOutputStream out = null;
            try {
                if (filenameArray != null) {
                    File fileParent = new File(filenameArray[0], filenameArray[1]);
                    // The result is ignored; if the folder is still missing, the stream
                    // constructor below throws and the method returns null.
                    fileParent.mkdirs();
                }
                out = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                File file = new File(path);
                if (file.exists()) {
                    // Asks the media scanner to index the new file so it shows in the gallery; no
                    // callback is registered.
                    MediaScannerConnection.scanFile(context, new String[]{path},
                            null, null);
                } else {
                    return null;
                }
                return path;
            } catch (Exception e) {
                Log.e(TAG, "", e);
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                return null;
            }
        }
    }

    public static String saveBitmapToMediaStore(Context context, Bitmap bitmap, final String basePath,
                                           String relativePath, String filename) {
        if (LumiConfigWrapper.getDebuggable()) {
            Log.i(TAG, "saveImage(), basePath: " + basePath + ", relativePath: " + relativePath
                + ", filename: " + filename);
        }
        Uri contentUri = IMAGE_CONTENT_URI;
        // Holds the media row _ID, or an empty string when no row matches the path.
        String deviceId = queryMediaId(context, contentUri, basePath, relativePath, filename);
        Uri uri;
        if (TextUtils.isEmpty(deviceId)) {
            // 媒体文件不存在，需要插入到媒体库
            // 在此先给 IS_PENDING 字段赋值，参考刷新媒体库处代码
            uri = insertMediaRecord(context, contentUri, basePath, relativePath, filename);
        } else {
            // 媒体文件已存在，需要替换,根据返回的id，在uri后边添加指定的id
            uri = buildUriWithId(contentUri, deviceId);
        }

        if (LumiConfigWrapper.getDebuggable()) {
            Log.i(TAG, "test_write_file(), " + uri);
        }
        // 创建相对路径上的文件夹
        File fileParent = new File(basePath, relativePath);
        fileParent.mkdirs();

        OutputStream out = null;
        ContentValues values = new ContentValues();
        boolean saved = false;
        try {
            // Truncates the existing content when the row was reused.
            out = context.getContentResolver().openOutputStream(uri, "wt");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            if (LumiConfigWrapper.getDebuggable()) {
                Log.d(TAG, "saveImage() success. uri: " + uri);
            }
            saved = true;
            // The finally block still runs before this value is returned, so the pending flag is
            // cleared and the scan is requested first.
            return filename;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
            // 先写文件再改变 IS_PENDING
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }

            try {
                // Runs whether or not the write succeeded, clearing the pending flag set by
                // insertMediaRecord so the row becomes visible. Errors here are only printed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.clear();
                    values.put(MediaStore.Files.FileColumns.IS_PENDING, 0);
                    context.getContentResolver().update(uri, values, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Scans the full file path rebuilt from the three parts, and only after a successful
            // write.
            if (saved) {
                String filePathMediaScan = basePath + relativePath + filename;
                MediaScannerConnection.scanFile(context, new String[]{filePathMediaScan},
                    null, null);
            }
        }
        // Reached only when the write threw; the exception was logged above.
        return null;
    }
}
