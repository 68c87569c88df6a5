/*
 * Saves bitmaps and copies files into shared storage, and deletes files from it, choosing by API
 * level between direct file I/O and MediaStore rows. On Android R and up, the save and copy
 * methods use splitPathParts to split an absolute path into root, relative folder and name. They
 * then look up the row by folder and name with queryMediaId, or insert a new row (pending on Q and
 * up) when none matches. Next they write through the content resolver and clear IS_PENDING. Below
 * R they write the file directly and ask the media scanner to index it. Deletion on R and up maps
 * files to content URIs through their DATA column and asks the user with a system delete request,
 * whose result comes back under REQUEST_DELETE.
 */
package com.drabevan.module.player.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.drabevan.module.camera.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaStoreUtils {
    /**
     * Request code sent with the system delete request; the calling activity or fragment gets the
     * result under this code.
     */
    public static final int REQUEST_DELETE = 4147;
    public static final boolean DEBUG = false;
    /**
     * Collection selector for queryMediaFiles; any value other than TYPE_VIDEO is treated as
     * images.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final String TAG = "MediaStoreUtils";

    public static final Uri IMAGE_URI = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEO_URI = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /**
     * External storage root ending in a separator. splitPathParts uses it as the first part and
     * uses its length to cut out the relative folder, and deleteFilesWithRequest strips it from
     * folder paths.
     */
    public static final String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;


    /**
     * 在媒体数据库,插入新的行
     */
    public static Uri insertMediaEntry(Context context, Uri uri,
                                       String baseUri,
                                       String folder,
                                       String fileName) {

        // The row's location depends on the API level. On Q and up the folder goes into
        // RELATIVE_PATH, and IS_PENDING=1 hides the row until the writer clears it. Below Q the
        // joined path baseUri + folder + fileName goes into DATA, so folder must end with a
        // separator for the name to land inside it.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        } else {
            values.put(MediaStore.MediaColumns.DATA, baseUri + folder + fileName);
        }

        return context.getContentResolver().insert(uri, values);
    }

    /**
     * 根据文件路径查找
     */

    public static String queryMediaId(Context context, Uri baseUri, String rootPath, String folder, String displayName) {
        // On Q and up this matches on RELATIVE_PATH and DISPLAY_NAME; below Q it matches on DATA
        // holding the joined absolute path. The _ID of the first match is returned as a string. An
        // empty string means no row, which callers test with TextUtils.isEmpty.
        String where;
        String[] args;
        String column = MediaStore.MediaColumns._ID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            args = new String[]{folder, displayName};
            where = MediaStore.MediaColumns.RELATIVE_PATH + " = ? AND " + MediaStore.MediaColumns.DISPLAY_NAME + " = ?";
        } else {
            args = new String[]{rootPath + folder + displayName};
            where = MediaStore.MediaColumns.DATA + " = ? ";
        }

        String id;
        Cursor cursor = context.getContentResolver().query(baseUri, null, where, args, null);
        try {
            if (cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndexOrThrow(column));
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            } else {
                id = "";
            }
        } finally {
            // Closed in finally so the cursor is released even if a column lookup throws.
            cursor.close();
        }

        return id;
    }

    /**
     * 把ID拼接到后面
     *
     * @param baseUri uri地址
     * @param id      文件id
     */
    public static Uri buildMediaUri(Uri baseUri, String id) {
        // Appends the id as the last path segment, so a collection URI with id "42" ends in "/42",
        // the same shape ContentUris.withAppendedId produces.
        Uri.Builder uriBuilder = baseUri.buildUpon();
        uriBuilder.appendPath(String.valueOf(id));
        return uriBuilder.build();
    }

    /**
     * 查询MediaStore数据库对应的文件
     *
     * @param folder 在媒体中的相对路径
     */

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static List<MediaStoreFile> queryMediaFiles(Context context, String folder, int type) {
        //文件数据库字段
        String[] fields = {
                MediaStore.MediaColumns._ID,
                /**
                 * 绝对路径
                 */
                MediaStore.Images.Media.DATA,
                MediaStore.MediaColumns.RELATIVE_PATH,
                MediaStore.MediaColumns.DISPLAY_NAME
        };

        /**
         * 查询的文件路径
         */
        Uri base_uri = type == TYPE_VIDEO ? VIDEO_URI : IMAGE_URI;
        // Only rows whose RELATIVE_PATH equals folder exactly match, so folder must be in the
        // stored form, including any trailing separator.
        String where = MediaStore.MediaColumns.RELATIVE_PATH + " = ?";
        String[] args = new String[]{folder};
        //查询数据库,对应的mediaStore文件
        Cursor cursor = context.getContentResolver()
                .query(base_uri,
                        fields,
                        where,
                        args,
                        null);
        List<MediaStoreFile> result = new ArrayList<>();
        // moveToFirst is false on an empty result, which leaves the list empty; column indexes are
        // looked up once, before the loop.
        if (cursor.moveToFirst()) {
            int id_idx = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            int data_idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int path_idx = cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH);
            int name_idx = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);

            do {
                // The id is read with getInt and widened to long.
                long mediaStoreId = cursor.getInt(id_idx);
                String absolute_path = cursor.getString(data_idx);
                String relative_path = cursor.getString(path_idx);
                String name = cursor.getString(name_idx);
                final Uri contentUri;
                // The content URI is built on the same collection that was queried, so each URI
                // points into the collection its row came from.
                if (type == TYPE_VIDEO) {
                    contentUri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaStoreId);
                } else {
                    contentUri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaStoreId);
                }

                //转换成对象
                MediaStoreFile file = new MediaStoreFile(
                        mediaStoreId,
                        absolute_path,
                        name,
                        relative_path,
                        contentUri
                );
                result.add(file);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * 删除文件
     */
    public static void deleteFiles(Activity activity, List<File> path) {
        // No fragment is passed, so the delete request result goes to the activity.
        deleteFilesWithRequest(null, activity, path);
    }

    /**
     * 删除文件(可以使用非同包下的fragment请求回调)
     */
    public static void deleteFilesWithRequest(Fragment fragment, Activity activity, List<File> path) {
        // A fragment alone is enough: its host activity supplies the resolver and, when no
        // fragment is given, starts the request.
        if (activity == null && fragment != null) {
            activity = fragment.getActivity();
        }

        // Returns silently when no activity is available, for example when the fragment is not
        // attached.
        if (activity == null)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Parent folders are gathered into a set so each folder is queried once, however many
            // files share it.
            Set<String> folders = new HashSet<>();
            for (int i = 0; i < path.size(); i++) {
                String folder = path.get(i).getParent() + File.separator;
                folders.add(folder);
            }

            List<MediaStoreFile> result = new ArrayList<>();
            for (String item : folders) {
                // Removing the root gives the relative folder. For example, a parent of
                // EXTERNAL_ROOT + "DCIM/Cam" becomes "DCIM/Cam/", the form that is compared with
                // RELATIVE_PATH.
                List<MediaStoreFile> files = queryMediaFilesInFolder(activity, item.replace(EXTERNAL_ROOT, ""));
                result.addAll(files);
            }

            // Rows are keyed by their DATA absolute path so each requested file can be matched by
            // getAbsolutePath(); files with no row are left out of the request.
            Map<String, MediaStoreFile> hashMap = new HashMap<>();
            for (MediaStoreFile item : result) {
                hashMap.put(item.getData(), item);
            }

            List<Uri> uris = new ArrayList<>();
            for (File file : path) {
                String key = file.getAbsolutePath();
                MediaStoreFile item = hashMap.get(key);
                if (item != null) {
                    uris.add(item.getContentUri());
                }
            }

            // The system asks the user to confirm; files are removed only if they accept, and the
            // outcome arrives as an activity result with REQUEST_DELETE.
            PendingIntent response = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
            try {
                // With a fragment, the result is routed to the fragment's onActivityResult instead
                // of the activity's.
                if (fragment != null) {
                    fragment.startIntentSenderForResult(response.getIntentSender(), REQUEST_DELETE, null, 0, 0, 0, null);
                } else {
                    activity.startIntentSenderForResult(response.getIntentSender(), REQUEST_DELETE, null, 0, 0, 0, null);

                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }

        } else {
            // Below R the files are deleted directly. Only paths whose delete succeeded are passed
            // to the media scanner so the index drops them.
            List<String> files = new ArrayList<>();
            for (File item : path) {
                if (item.delete()) {
                    files.add(item.getAbsolutePath());
                }
            }
            String[] paths = new String[files.size()];
            files.toArray(paths);

            MediaScannerConnection.scanFile(activity, paths, null, null);
        }
    }

    public static void deleteFiles(Fragment fragment, List<File> path) {
        // Uses the fragment's host activity; fragment must not be null because getActivity is
        // called on it here.
        deleteFilesWithRequest(fragment, fragment.getActivity(), path);
    }

    /**
     * 查询文件夹中的全部MediaStore文件(图片和视频)
     *
     * @param folder 在媒体中的相对路径
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static List<MediaStoreFile> queryMediaFilesInFolder(Context context, String folder) {
        // Images come first, then videos, appended to the list returned by the image query.
        List<MediaStoreFile> mediaStoreFiles = queryMediaFiles(context, folder, TYPE_IMAGE);
        mediaStoreFiles.addAll(queryMediaFiles(context, folder, TYPE_VIDEO));

        return mediaStoreFiles;
    }

    /**
     * 保存Bitmap 为 JPEG图片
     *
     * @param absolutePath bitmap保存的图片的文件绝对路径(API30 及以上版本支持)
     */
    public static boolean saveBitmapAsJpeg(Context context, Bitmap bitmap, String absolutePath) {
        // On R and up the save goes through saveBitmapToMediaStore. That method picks the format
        // from the file name, so a name ending in ".png" is written as PNG even here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String[] parts = splitPathParts(absolutePath);
            // splitPathParts returns null only for an empty path. That case falls through to the
            // file branch, where opening the stream fails and false is returned.
            if (parts != null) {
                return saveBitmapToMediaStore(context, bitmap, parts[0], parts[1], parts[2]);
            }
        }

        FileOutputStream fos = null;
        try {
            FileUtils.ensureParentDir(new File(absolutePath));
            fos = new FileOutputStream(absolutePath);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Success is judged by the file existing after the write; the scanner is then asked to
            // index it so galleries show it.
            if (new File(absolutePath).exists()) {
                // 通知图库更新
                MediaScannerConnection.scanFile(context, new String[]{absolutePath}, null, null);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            // Closes the stream when the failure happened after it was opened.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        return false;
    }

    /**
     * Reuses an existing row for folder + fileName when queryMediaId finds one, or else inserts a
     * new pending row; the bitmap is then written through that content URI.
     */
    public static boolean saveBitmapToMediaStore(Context context, Bitmap bitmap, String baseUri, String folder, String fileName) {

        Uri baseMediaUri = IMAGE_URI;
        String mediaStoreId = queryMediaId(context, baseMediaUri, baseUri, folder, fileName);
        Uri fullImageUri;
        if (TextUtils.isEmpty(mediaStoreId)) {
            fullImageUri = insertMediaEntry(context, baseMediaUri, baseUri, folder, fileName);
        } else {
            fullImageUri = buildMediaUri(baseMediaUri, mediaStoreId);
        }

        // Creates the folder on disk under the root before writing.
        new File(baseUri, folder).mkdirs();

        ContentValues values = new ContentValues();

        OutputStream os = null;
        try {
            // Mode "wt" truncates, so an existing row's old contents are replaced rather than
            // appended to.
            os = context.getContentResolver().openOutputStream(fullImageUri, "wt");
            // The format follows the target name: a name ending in ".png" in any case is written
            // as PNG, and any other name as JPEG.
            bitmap.compress(fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {

                }
            }
            try {
                // This runs in finally, so IS_PENDING is cleared and the row made visible even
                // when writing failed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    context.getContentResolver().update(fullImageUri, values, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached only when the write succeeded, because the catch returns false.
        MediaScannerConnection.scanFile(context, new String[]{baseUri + folder + fileName}, null, null);

        return true;
    }

    /**
     * 保存Bitmap 为 PNG图片
     */
    public static boolean saveBitmapAsPng(Context context, Bitmap bitmap, String absolutePath) {
        // Same flow as saveBitmapAsJpeg, except that the direct file branch writes PNG.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String[] parts = splitPathParts(absolutePath);
            if (parts != null) {
                return saveBitmapToMediaStore(context, bitmap, parts[0], parts[1], parts[2]);
            }
        }

        FileOutputStream fos = null;
        try {
            FileUtils.ensureParentDir(new File(absolutePath));
            fos = new FileOutputStream(absolutePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            if (new File(absolutePath).exists()) {
                // 通知图库更新
                MediaScannerConnection.scanFile(context, new String[]{absolutePath}, null, null);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        return false;
    }

    /**
     * 复制文件,同时通知图库更新(API30 及以上版本支持)
     *
     * @param outputAbsolutePath 输出文件的绝对路径
     */
    public static boolean copyFile(Context context, File file, String outputAbsolutePath) {
        // A missing source returns false before anything is created.
        if (!file.exists()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String[] parts = splitPathParts(outputAbsolutePath);
            if (parts != null) {
                return copyFileToMediaStore(context, file, parts[0], parts[1], parts[2]);
            }
        }

        FileInputStream fin = null;
        FileOutputStream fot = null;
        try {
            FileUtils.ensureParentDir(new File(outputAbsolutePath));
            fin = new FileInputStream(file);
            FileUtils.ensureParentDir(new File(outputAbsolutePath));
            fot = new FileOutputStream(outputAbsolutePath);
            // Copies in 1 KB chunks until read reports the end of the stream.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fin.read(buffer)) > 0) {
                fot.write(buffer, 0, len);
                fot.flush();
            }
            fot.flush();
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return false;
        } finally {
            if (fot != null) {
                try {
                    fot.close();
                } catch (IOException ignored) {
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException ignored) {
                }
            }

            // The scanner call is in finally, so it runs even when the copy failed and the catch
            // returns false.
            MediaScannerConnection.scanFile(context, new String[]{outputAbsolutePath}, null, null);
        }
        return true;
    }

    /**
     * The collection is chosen from the source file's name, not the target's. Names ending in
     * "jpg", "jpeg" or "png", in any case, go to images; all others go to videos.
     */
    public static boolean copyFileToMediaStore(Context context, File file, String baseUri, String folder, String fileName) {

        // Defaults to videos. The target row is then looked up by target folder and name within
        // the chosen collection.
        Uri baseMediaUri = VIDEO_URI;

        String lowerName = file.getName().toLowerCase();
        if (lowerName.endsWith("jpg") || lowerName.endsWith("jpeg") || lowerName.endsWith("png")) {
            baseMediaUri = IMAGE_URI;
        }

        String mediaStoreId = queryMediaId(context, baseMediaUri, baseUri, folder, fileName);
        Uri fullImageUri;
        if (TextUtils.isEmpty(mediaStoreId)) {
            fullImageUri = insertMediaEntry(context, baseMediaUri, baseUri, folder, fileName);
        } else {
            fullImageUri = buildMediaUri(baseMediaUri, mediaStoreId);
        }

        new File(baseUri, folder).mkdirs();

        FileInputStream fin = null;
        OutputStream os = null;
        ContentValues values = new ContentValues();
        try {
            FileUtils.ensureParentDir(file);
            fin = new FileInputStream(file);

            // Truncating open, as in saveBitmapToMediaStore, so a reused row is overwritten.
            os = context.getContentResolver().openOutputStream(fullImageUri, "wt");
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fin.read(buffer)) > 0) {
                os.write(buffer, 0, len);
                os.flush();
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {

                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {

                }
            }
            try {
                // IS_PENDING is cleared in finally whether or not the copy succeeded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    context.getContentResolver().update(fullImageUri, values, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached only after a successful copy, because the catch returns false.
        MediaScannerConnection.scanFile(context, new String[]{baseUri + folder + fileName}, null, null);

        return true;
    }

    /**
     * Splits a path into the root, the relative folder with its trailing slash, and the file name.
     * The root part is cut by length without comparing text, so the path is expected to begin with
     * EXTERNAL_ROOT. Example: EXTERNAL_ROOT + "DCIM/Cam/a.jpg" gives the root, "DCIM/Cam/" and
     * "a.jpg".
     */
    public static String[] splitPathParts(String absolutePath) {
        if (TextUtils.isEmpty(absolutePath)) {
            return null;
        }
        int internalLen = EXTERNAL_ROOT.length();
        int splitIdx = absolutePath.lastIndexOf("/") + 1;

        String[] result = new String[3];

        result[0] = EXTERNAL_ROOT;
        result[1] = absolutePath.substring(internalLen, splitIdx);
        result[2] = absolutePath.substring(splitIdx);

        return result;
    }
}
