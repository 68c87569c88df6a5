/*
 * Keeps a cache directory under a byte limit by deleting the files with the oldest modification
 * times. cacheFile writes and counts bytes, and accessFile refreshes a file's time. After enough
 * written bytes, or on the first call of either method, manageCacheLRU trims the directory. The
 * total starts unknown and is filled in by a scan on one shared background thread. All bookkeeping
 * runs under this instance's lock.
 */
package com.drabevan.module.camera.utils

import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CacheManager(
    private val cacheDir: File, // 缓存目录
    private val checkFrequency: Long, // 检查频率
    private val maxCacheSize: Long // 最大缓存大小
) {
    /**
     * -1 means unknown; the value is also 0 while the first scan is pending, and in both cases
     * trimming is skipped.
     */
    @Volatile
    private var currentCacheSize: Long = -1
    private var accumulatedSize: Long = 0
    /**
     * Shared by accessFile and cacheFile, so whichever runs first makes the single forced check.
     */
    private var hasCheckOnFirstTime: Boolean = false

    companion object {
        private const val MB = 1_048_576f
        private val TAG = CacheManager::class.java.simpleName
        private const val DEBUG = false
        private val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "CacheManager-IO").apply { isDaemon = true }
        }
    }

    // 更新文件的访问时间
    private fun updateFileAccessTime(file: File) {
        file.setLastModified(System.currentTimeMillis())
    }

    private fun clearEmptyDirectories(dir: File) {
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (file.isDirectory) {
                clearEmptyDirectories(file)
                val subFiles = file.listFiles()
                if (subFiles != null && subFiles.isEmpty()) {
                    file.delete()
                }
            }
        }
    }

    @Synchronized
    private fun ensureCacheSizeInitialized() {
        // The placeholder 0 stops a second scan from being queued. The scan needs this same lock,
        // so it stores its result only after the current locked method returns. On failure it
        // resets the value to -1 so that the next call retries.
        if (currentCacheSize == -1L) {
            currentCacheSize = 0
            ioExecutor.execute {
                try {
                    val size = getDirSize(cacheDir)
                    synchronized(this) { currentCacheSize = size }
                } catch (e: Exception) {
                    synchronized(this) { currentCacheSize = -1 }
                }
            }
        }
    }

    @Synchronized
    fun accessFile(file: File): File? {
        if (!file.exists()) {
            return null
        }
        updateFileAccessTime(file)
        // 在第一次访问时，调用 manageCacheLRU
        if (!hasCheckOnFirstTime) {
            manageCacheLRU()
            hasCheckOnFirstTime = true
        }
        return file
    }

    @Synchronized
    private fun getCacheSize(): Long {
        ensureCacheSizeInitialized()
        return currentCacheSize
    }

    private fun getDirSize(dir: File): Long {
        var size: Long = 0
        val files = dir.listFiles() ?: return 0
        for (file in files) {
            size += if (file.isDirectory) getDirSize(file) else file.length()
        }
        return size
    }

    // 递归收集所有文件并按修改时间排序
    private fun listAllFiles(dir: File): List<File> {
        val files = mutableListOf<File>()
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                files.addAll(listAllFiles(file))
            } else {
                files.add(file)
            }
        }
        return files.sortedBy { it.lastModified() } // 按修改时间排序，最旧的文件排在前面
    }

    @Synchronized
    private fun manageCacheLRU() {
        // On the first call the size is still unknown, so this only queues the scan and returns;
        // real trimming happens on a later call.
        ensureCacheSizeInitialized()
        if (currentCacheSize <= 0) return
        // 当已知的缓存大小达到或超过上限时，重新校准
        if (currentCacheSize >= maxCacheSize) {
            // The directory is rescanned before anything is deleted, so the running additions from
            // cacheFile only decide when to look.
            currentCacheSize = getDirSize(cacheDir)
            if (currentCacheSize >= maxCacheSize) {
                val allFiles = listAllFiles(cacheDir)
                for (file in allFiles) {
                    // Deletes the oldest files until the total reaches the limit minus twice
                    // checkFrequency: with a 100 MB limit and 10 MB frequency, it stops at 80 MB.
                    if (currentCacheSize <= maxCacheSize - 2 * checkFrequency) break
                    currentCacheSize -= file.length()
                    file.delete()
                }
                clearEmptyDirectories(cacheDir)
            }
        }
    }

    @Synchronized
    @Throws(IOException::class)
    fun cacheFile(file: File, data: ByteArray) {
        // A plain path-prefix check; a file outside cacheDir is neither written nor counted.
        if (!file.path.startsWith(cacheDir.path)) return
        file.writeBytes(data)
        // writeBytes throws before any counter changes, so a failed write leaves both totals
        // unchanged.
        val len = file.length()
        accumulatedSize += len
        // Adds unless the size is unknown (-1); a pending scan's result replaces this total, and
        // the next scan counts this file.
        if (currentCacheSize >= 0) currentCacheSize += len
        if (accumulatedSize >= checkFrequency || !hasCheckOnFirstTime) {
            hasCheckOnFirstTime = true
            manageCacheLRU()
            accumulatedSize = 0
        }
    }
}
