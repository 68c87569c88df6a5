/*
 * Adds a bitmap or an existing file to shared storage under Pictures through MediaStore, using the
 * application from AppManagerKt.getApp() for the content resolver. Each method writes only on
 * Android Q and up when scoped storage is in effect, meaning isExternalStorageLegacy is false;
 * otherwise it returns without doing anything. Each call inserts a new row and streams bytes into
 * it. Errors are printed, not thrown, so callers get no signal of failure.
 */
package com.drabevan.module.player.utils;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.p2p.util.DateUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.GregorianCalendar;

public class MediaUtil {

    public static void saveBitmapToGallery(Bitmap bmp) {

        // A null bitmap is ignored.
        if (bmp == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!Environment.isExternalStorageLegacy()) {
                ContentValues values = new ContentValues();
                // The name is built from the current time down to milliseconds, prefixed with a
                // separator and ending in ".jpg".
                values.put(MediaStore.MediaColumns.DISPLAY_NAME,
                        File.separator +
                                DateUtil.formatDate("yyyy-MM-dd-HH-mm-ss-SSS", new GregorianCalendar().getTime())
                                + ".jpg");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                // The row is placed in the standard Pictures folder.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                // insert can return null, in which case nothing is written.
                Uri item = AppManagerKt.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                if (item != null) {
                    OutputStream os = null;
                    try {
                        os = AppManagerKt.getApp().getContentResolver().openOutputStream(item);
                        // Written as JPEG at quality 90.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
                        os.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //向MediaStore添加图片
    public static void addImageToMediaStore(File file) {
        addFileToMediaStore(file, "image/*");
    }

    /**
     * mimeType chooses the collection: any type containing "image" goes to images, and all others
     * go to videos. Either way the row keeps the source file's name and sits under Pictures.
     */
    public static void addFileToMediaStore(File file, String mimeType) {
        if (file == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!Environment.isExternalStorageLegacy()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME,
                        file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                Uri item;
                if (mimeType.contains("image")) {
                    item = AppManagerKt.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    item = AppManagerKt.getApp().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }

                if (item != null) {
                    OutputStream os = null;
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file.getAbsolutePath());
                        os = AppManagerKt.getApp().getContentResolver().openOutputStream(item);
                        // android.os.FileUtils.copy streams the whole file into the row; it exists
                        // only from API 29 (Q), which the version check above ensures.
                        FileUtils.copy(fis, os);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Both streams are closed in finally whether or not the copy failed.
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                            if (os != null) {
                                os.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same path as images, but the video MIME type sends the row to the video collection, still
     * under Pictures.
     */
    public static void addVideoToMediaStore(File file) {
        addFileToMediaStore(file, "video/*");
    }
}
