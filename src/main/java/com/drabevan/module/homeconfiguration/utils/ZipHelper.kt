/*
 * Checks and extracts ZIP archives on disk. isZipFileValid reads every entry header to see whether
 * an archive opens. unzipAndDelete writes the entries next to the archive and sends each path
 * through resolveEntry. It then deletes the archive and renames the first extracted folder to the
 * archive's base name. Both methods treat a directory path as already done.
 */
package com.drabevan.module.homeconfiguration.utils

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.io.copyTo
import kotlin.io.use

object ZipHelper {
    val TAG = "ZipHelper"

    /**
     * Returns false for a missing path and true for a directory; for a file, returns true only
     * when reading entry headers to the end throws nothing.
     */
    @JvmStatic
    fun isZipFileValid(zipFilePath: String): Boolean {
        val file = File(zipFilePath)
        if (!file.exists()) {
            return false
        }
        // 检查是否是文件夹
        if (file.isDirectory) {
            return true
        }

        return try {
            file.inputStream().use { fileIn ->
                ZipInputStream(fileIn).use { zipIn ->
                    // 遍历 ZIP 文件中的条目，如果成功读取则认为文件是有效的
                    while (zipIn.nextEntry != null) {
                    }
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Extracts into the archive's parent folder and returns the name without extension, e.g.
     * /data/pkg/theme.zip gives "theme". A directory path returns its own name with nothing done.
     * Any exception returns an empty string and leaves the archive and any files already written
     * in place.
     */
    @JvmStatic
    fun unzipAndDelete(zipFilePath: String): String {
        val file = File(zipFilePath)
        val outputDir = file.parentFile
        val zipFileName = file.nameWithoutExtension
        // 检查是否是文件夹
        if (file.isDirectory) {
            return zipFileName
        }
        var packageName: String? = null
        try {
            FileInputStream(file).use { fileIn ->
                ZipInputStream(fileIn).use { zipIn ->
                    var entry: ZipEntry?
                    while (zipIn.nextEntry.also { entry = it } != null) {
                        val name = entry?.name ?: ""
                        // Skips macOS metadata: AppleDouble entries whose last segment starts with
                        // "._" and .DS_Store files inside folders.
                        if (name.substringAfterLast('/').startsWith("._") || name.endsWith("/.DS_Store")) {
                            continue // Skip this entry
                        }

                        val filePath = resolveEntry(outputDir, name)
                        if (entry?.isDirectory == true) {
                            // The first directory entry, such as "theme_a/", becomes the folder
                            // renamed later; an archive listing no directory entries skips the
                            // rename.
                            if (packageName == null || packageName?.isEmpty() == true) {
                                packageName = entry?.name
                            }

                            filePath.mkdirs()
                        } else {
                            val parentDir = filePath.parentFile
                            parentDir?.mkdirs()
                            filePath.createNewFile()
                            FileOutputStream(filePath).use { fileOut ->
                                zipIn.copyTo(fileOut)
                            }
                        }
                    }
                }
            }
            Log.e(TAG, "packageName:${packageName}")

            // Delete the zip file after successful extraction
            if (file.exists()) {
                file.delete()
            }
            // Rename folder
            if (packageName?.isNotEmpty() == true) {
                val folderToRename = File(outputDir, packageName)
                if (folderToRename.exists() && folderToRename.isDirectory) {
                    val renamedFolder = File(outputDir, zipFileName)
                    val success = folderToRename.renameTo(renamedFolder)
                    if (!success) {
                        Log.e(TAG, "Failed to rename folder.")
                    }
                } else {
                    Log.e(TAG, "Folder to rename doesn't exist or is not a directory.")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return zipFileName
    }

    /**
     * Compares canonical paths, so "a/../b" passes and "../x" throws IOException, which ends the
     * extraction; a null base is compared against the working directory.
     */
    private fun resolveEntry(baseDir: File?, name: String): File {
        val target = File(baseDir, name)
        val basePath = (baseDir ?: File("")).canonicalPath
        val targetPath = target.canonicalPath
        if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
            throw IOException("Entry is outside of the target dir: $name")
        }
        return target
    }
}
