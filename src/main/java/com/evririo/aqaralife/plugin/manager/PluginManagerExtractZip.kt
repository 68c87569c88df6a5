/*
 * Unpacks a zip archive into a target directory on the IO dispatcher, one entry at a time. Each
 * entry name is mapped to a file by resolveZipEntryFile. Directory entries become folders, and
 * file entries are streamed out, replacing any existing file.
 */
package com.evririo.aqaralife.plugin.manager

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PluginManager.extractZip(zipFile: File, targetDir: File) = withContext(Dispatchers.IO) {
    ZipInputStream(FileInputStream(zipFile)).use { zis ->
        var entry: ZipEntry? = zis.nextEntry
        while (entry != null) {
            val entryPath = entry.name
            val entryFile = resolveZipEntryFile(targetDir, entryPath)
            if (entry.isDirectory) {
                entryFile.mkdirs()
            } else {
                // Archives may list files without their directory entries, so parent folders are
                // created here first.
                entryFile.parentFile?.mkdirs()
                FileOutputStream(entryFile).use { fos ->
                    zis.copyTo(fos)
                }
            }
            // Closes the current entry before the next one is read, so each copy covers exactly
            // one entry.
            zis.closeEntry()
            entry = zis.nextEntry
        }
    }
}
