/*
 * Builds paths and files under the app's external cache directory, names and deletes update
 * package files, creates directories, and copies a file before asking the media scanner to index
 * it. Most path helpers go through getExternalCacheFilePath, so the external cache directory is
 * the shared root for cache files and the package path.
 */
package com.evririo.aqara.application.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.evririo.aqara.device.devicepage.subdevice.camera.utils.CameraLocalStoreUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static boolean isFileExists(Context ctx, String fileName) {
        return new File(getExternalCacheFilePath(ctx, fileName)).exists();
    }

    public static File createCacheFile(Context ctx, String fileName) throws Exception {
        File file = new File(getExternalCacheFilePath(ctx, fileName));
        // createNewFile returns false and leaves the file untouched when it already exists, so the
        // returned File may point at an existing file that already has content.
        file.createNewFile();
        return file;
    }

    public static void deleteApkFile(String fileName) {
        File file = new File(fileName);
        // The comparison is case-sensitive. "x.apk" is deleted, but "x.APK" is not, and neither is
        // a name without a dot, because getFileExtension then returns the whole name.
        if (getFileExtension(file.getName()).equals("apk")) {
            file.delete();
        }
    }

    public static String getApkFileName(String versionName) {
        // For versionName "1.2.3", this yields the fixed prefix followed by "1.2.3.apk".
        return new StringBuffer().append("aqara").append(versionName).append(".apk").toString();
    }

    public static String getApkFilePath(Context ctx, String versionName) {
        return getExternalCacheFilePath(ctx, getApkFileName(versionName));
    }

    /**
     * 获取应用外部缓存文件根目录
     */
    public static String getExternalCacheDirPath(Context ctx) {
        if (ctx != null) {
            return ctx.getExternalCacheDir().toString();
        }
        return null;
    }

    public static String getCacheDirPath(Context ctx) {
        if (ctx != null) {
            return ctx.getCacheDir().toString();
        }
        return null;
    }

    public static String getExternalCacheFilePath(Context ctx, String fileName) {
        return ctx.getExternalCacheDir() + File.separator + fileName;
    }

    /**
     * 获取文件扩展名
     */
    public static String getFileExtension(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int i = filename.lastIndexOf('.');

            // The guard rejects a trailing dot. "a.txt" gives "txt", but "a." and "abc" fall
            // through and come back unchanged, as do null and "".
            if ((i > -1) && (i < (filename.length() - 1))) {
                return (filename.substring(i + 1));
            }
        }
        return filename;
    }

    public static String getFilePath(Context ctx, String fileName) {
        return getExternalCacheFilePath(ctx, fileName);
    }

    /**
     * 创建文件夹
     *
     * @return 文件夹的绝对路径
     */
    public static String makeDirs(String pathName) throws IOException {
        File file = new File(pathName);
        // mkdirs returns false both when creation fails and when the directory already exists. In
        // either case createNewFile runs, and it does nothing if something already occupies the
        // path.
        if (!file.mkdirs()) {
            //目录创建失败时，尝试创建文件
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    /**
     * Creates the folder (and its parents) when it is missing; returns its absolute path.
     */
    public static String createDir(String dirPath) {
        File dir = new File(dirPath);
        // isDirectory is false for a missing path and for a regular file. The mkdirs result is not
        // checked, and the absolute path is returned either way.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 拷贝文件
     *
     * @param context    上下问
     * @param srcPath    源文件
     * @param targetPath 存放文件的目录
     * @throws IOException
     */
    public static void copyFileAndScan(Context context, String srcPath, String targetPath) throws IOException {
        File src = new File(srcPath);
        // The destination path comes from CameraLocalStoreUtil.ensureSubDirectory, not from
        // targetPath directly.
        File target = new File(CameraLocalStoreUtil.ensureSubDirectory(targetPath));

        FileInputStream fis = new FileInputStream(src);
        // The nested try/finally closes the output stream before the input stream, and each close
        // runs even if copying or the other close throws.
        try {
            FileOutputStream fos = new FileOutputStream(target);
            try {
                byte[] bytes = new byte[1024];
                int c;
                // read returns -1 at end of stream. Only the first c bytes of the 1024-byte buffer
                // are written, so a short final read writes no leftover bytes from the previous
                // chunk.
                while (-1 != (c = fis.read(bytes))) {
                    fos.write(bytes, 0, c);
                }
                fos.flush();
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }

        // The modification time is stamped after both streams are closed, then the absolute path
        // is handed to the media scanner. No callback is given, so completion of the scan is not
        // observed.
        target.setLastModified(System.currentTimeMillis());
        //通知相册更新
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
    }

}
