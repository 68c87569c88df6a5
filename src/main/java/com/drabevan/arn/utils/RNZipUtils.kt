/*
 * Packs a file or directory tree into a ZIP archive and unpacks archives either directly or
 * through a staging directory whose contents are swapped in. zipFile walks the source with
 * addFileToZip. Both unzip paths share unzipZipFile, which passes every entry name through
 * resolveEntryFile so no extracted file lands outside the destination. unzipAtomicReplace wraps
 * the swap in backup renames with rollback, and deleteRecursively clears staging and backup trees.
 */
package com.drabevan.arn.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object RNZipUtils {
    // 递归添加文件或目录到ZIP
    private fun addFileToZip(file: File, fileName: String, zos: ZipOutputStream) {
        // Directories get no entry of their own, so empty directories are left out of the archive,
        // and nested names are joined with File.separator.
        if (file.isDirectory) {
            // 如果是目录，递归添加其内容
            file.listFiles()?.forEach { addFileToZip(it, "$fileName${File.separator}${it.name}", zos) }
        } else {
            // 如果是文件，添加文件到ZIP
            val fis = FileInputStream(file)
            try {
                zos.putNextEntry(ZipEntry(fileName))
                val bytes = ByteArray(1024)
                var length: Int
                while (fis.read(bytes).also { length = it } > 0) {
                    zos.write(bytes, 0, length)
                }
                zos.closeEntry()
            } finally {
                fis.close()
            }
        }
    }

    /**
     * Returns the absolute path of the written archive, or "" when the source is missing or an
     * IOException occurs. For example, outputName "bundle" becomes "bundle.zip".
     */
    fun zipFile(sourcePath: String, outputPath: String, outputName: String): String {
        val sourceFile = File(sourcePath)
        if (!sourceFile.exists()) return ""
        // 确保输出目录存在
        File(outputPath).mkdirs()
        // 确保输出文件名以.zip结尾
        val finalName = if (!outputName.endsWith(".zip")) "$outputName.zip" else outputName
        val outputZipFile = File(outputPath, finalName)
        var zipPath = ""
        try {
            val zos = ZipOutputStream(FileOutputStream(outputZipFile))
            try {
                // The root entry is the source's own name, so zipping directory "rn" yields
                // entries such as "rn/index.bundle".
                addFileToZip(sourceFile, sourceFile.name, zos)
            } finally {
                zos.close()
            }
            zipPath = outputZipFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return zipPath
    }

    private fun isValidFilepath(path: String?): Boolean {
        // Rejects any archive path containing a parent-directory step with either slash style.
        return !(path != null && (path.contains("../") || path.contains("..\\")))
    }

    private fun resolveEntryFile(destDir: File, entryName: String): File {
        val destPath = destDir.canonicalPath
        val outputFile = File(destDir, entryName)
        val outputPath = outputFile.canonicalPath
        // Canonical paths resolve ".." and links. With dest /data/rn, entry "../x" resolves to
        // /data/x and throws. Appending the separator stops /data/rn2 from passing as a prefix
        // match.
        if (outputPath != destPath && !outputPath.startsWith(destPath + File.separator)) {
            throw IOException("Entry is outside of the target dir: $entryName")
        }
        return outputFile
    }

    private fun unzipZipFile(zipFile: ZipFile, destDir: File) {
        val zipEntries = zipFile.entries()
        while (zipEntries.hasMoreElements()) {
            val entry = zipEntries.nextElement()
            if (entry.isDirectory) {
                resolveEntryFile(destDir, entry.name).mkdirs()
            } else {
                val outputFile = resolveEntryFile(destDir, entry.name)
                // Parent directories are created for each file because an archive may list files
                // without separate directory entries.
                outputFile.parentFile?.mkdirs()
                FileOutputStream(outputFile).use { fos ->
                    zipFile.getInputStream(entry).use { inputStream ->
                        val buffer = ByteArray(8192)
                        var length: Int
                        while (inputStream.read(buffer).also { length = it } != -1) {
                            fos.write(buffer, 0, length)
                        }
                        fos.flush()
                    }
                }
            }
        }
    }

    /**
     * Children are deleted before their directory. A null listing is skipped, and failed deletes
     * are ignored.
     */
    private fun deleteRecursively(file: File) {
        if (!file.exists()) return
        if (file.isDirectory) {
            file.listFiles()?.forEach { child -> deleteRecursively(child) }
        }
        file.delete()
    }

    /**
     * Unzips [path] into [dest].
     */
    fun unzip(path: String?, dest: String): Boolean {
        // Only an invalid or missing path returns false. Any IOException from opening or
        // extracting propagates, and files already written stay in place.
        if (!isValidFilepath(path)) {
            return false
        }
        val file = File(path!!)
        if (!file.exists()) {
            return false
        }
        ZipFile(file).use { zipFile -> unzipZipFile(zipFile, File(dest)) }
        return true
    }

    /**
     * Atomically unpacks into [dest] so the bundle always stays complete after install.
     *
     * The implementation extracts into a staging directory and only swaps the final top-level entries
     * after the whole archive has been decompressed successfully. If any step fails, the previous
     * bundle remains untouched and the staging directory is deleted.
     */
    fun unzipAtomicReplace(path: String?, dest: String): Boolean {
        if (!isValidFilepath(path)) {
            return false
        }

        val zipFile = File(path!!)
        if (!zipFile.exists()) {
            return false
        }

        val targetDir = File(dest)
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }

        // Staging sits inside targetDir, so each later renameTo stays within that directory. For
        // "bundle.zip" at time t, the name is ".staging_bundle_t".
        val stagingDir = File(
            targetDir,
            ".staging_${zipFile.nameWithoutExtension}_${System.currentTimeMillis()}"
        )
        if (stagingDir.exists()) {
            deleteRecursively(stagingDir)
        }
        if (!stagingDir.mkdirs()) {
            return false
        }

        try {
            // Any extraction failure deletes the staging tree and leaves the target untouched.
            ZipFile(zipFile).use { zip -> unzipZipFile(zip, stagingDir) }
        } catch (_: Throwable) {
            deleteRecursively(stagingDir)
            return false
        }

        return try {
            // Only the top-level staged entries are swapped. An empty archive returns false, and
            // the finally block still removes staging.
            val stagedEntries = stagingDir.listFiles()?.toList().orEmpty()
            if (stagedEntries.isEmpty()) {
                return false
            }

            val swapTimestamp = System.currentTimeMillis()
            val backups = mutableListOf<Pair<File, File>>()
            val installedEntries = mutableListOf<File>()

            try {
                for (stagedEntry in stagedEntries) {
                    val target = File(targetDir, stagedEntry.name)
                    // Each backup sits beside its target and is suffixed with one shared swap
                    // timestamp.
                    val backup = File(targetDir, "${stagedEntry.name}.backup_$swapTimestamp")

                    if (backup.exists()) {
                        deleteRecursively(backup)
                    }
                    if (target.exists()) {
                        // An existing target is renamed aside before the staged entry moves in.
                        // Pairs are recorded only for real backups, so rollback restores only
                        // those.
                        if (!target.renameTo(backup)) {
                            throw IOException("Failed to back up ${target.absolutePath}")
                        }
                        backups.add(target to backup)
                    }

                    if (!stagedEntry.renameTo(target)) {
                        throw IOException("Failed to move ${stagedEntry.absolutePath} to ${target.absolutePath}")
                    }
                    installedEntries.add(target)
                }
            } catch (error: Throwable) {
                // Rollback first deletes whatever was installed, then renames backups back. The
                // rethrow reaches the outer catch, which returns false.
                installedEntries.forEach { installed ->
                    if (installed.exists()) {
                        deleteRecursively(installed)
                    }
                }
                backups.forEach { (target, backup) ->
                    if (backup.exists()) {
                        backup.renameTo(target)
                    }
                }
                throw error
            }

            // Backups are deleted only after every entry has been swapped successfully.
            backups.forEach { (_, backup) ->
                if (backup.exists()) {
                    deleteRecursively(backup)
                }
            }
            true
        } catch (_: Throwable) {
            false
        } finally {
            // Runs on every outcome, including the early return for an empty archive.
            deleteRecursively(stagingDir)
        }
    }
}
