package com.drabevan.module.camera.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the camera area: directories made on demand, files made or emptied before they are written.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** True when dir exists as a directory afterwards. */
    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean ensureDirectory(File dir) {
        return createOrExistsDir(dir);
    }

    public static boolean ensureParentDir(File file) {
        return file != null && createOrExistsDir(file.getAbsoluteFile().getParentFile());
    }

    /** Makes the file (and its directory); true when it exists afterwards. */
    public static boolean createFile(File file) {
        if (file == null || !ensureParentDir(file)) {
            return false;
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** An empty file at this path, ready to be written. */
    public static boolean prepareFile(File file) {
        if (file != null && file.exists() && !file.delete()) {
            return false;
        }
        return createFile(file);
    }
}
