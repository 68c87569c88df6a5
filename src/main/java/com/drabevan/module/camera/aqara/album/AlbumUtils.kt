package com.drabevan.module.camera.aqara.album

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File

class AlbumUtils {

    // 检查是否是视频文件
    private fun isVideoFile(file: File): Boolean {
        val fileName = file.name.lowercase()
        return fileName.endsWith(".mp4") ||
                fileName.endsWith(".avi") ||
                fileName.endsWith(".mov") ||
                fileName.endsWith(".mkv") ||
                fileName.endsWith(".wmv") ||
                fileName.endsWith(".flv") ||
                fileName.endsWith(".webm")
    }

    // 递归扫描目录中的视频文件
    private fun scanVideoFiles(directory: File, fileList: MutableList<String>) {
        try {
            if (!directory.exists() || !directory.isDirectory) {
                return
            }

            // listFiles returns null for an unreadable folder, and the safe call then skips it
            // without an error.
            directory.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    // 递归扫描子目录
                    scanVideoFiles(file, fileList)
                } else if (file.isFile) {
                    // 检查是否是视频文件
                    if (isVideoFile(file)) {
                        fileList.add(file.absolutePath)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("LocalVideoHourlyManage", "Error scanning directory ${directory.absolutePath}: ${e.message}")
        }
    }

    // 通知系统相册更新的方法
    fun notifySystemAlbum(context: Context?) {
        // With no context, nothing is created or scanned.
        if(context == null)return
        try {
            // 获取公共Movies目录下的aqarahome文件夹路径
            val moviesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            val aqaraMovieDir = File(moviesPath, "aqarahome")
            val downloadPath = aqaraMovieDir.absolutePath
            val downloadDir = File(downloadPath)
            // 确保目录存在
            if (!downloadDir.exists()) {
                // The mkdirs result is not checked; if the folder still does not exist,
                // scanVideoFiles returns at once and only the folder scan below is requested.
                downloadDir.mkdirs()
            }
            // 扫描目录中的所有视频文件
            val videoFiles = mutableListOf<String>()
            scanVideoFiles(downloadDir, videoFiles)
            // The folder path itself is always submitted. The callback receives a null uri when
            // the scanner made no media entry for a path, and that case is logged as a failure.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(downloadPath),
                arrayOf("video/*", "video/mp4"),
                object : MediaScannerConnection.OnScanCompletedListener {
                    override fun onScanCompleted(path: String?, uri: Uri?) {
                        if (uri != null) {
                            Log.d("LocalVideoHourlyManage", "Video download directory scan completed: $path")
                        } else {
                            Log.w("LocalVideoHourlyManage", "Video download directory scan failed: $path")
                        }
                    }
                }
            )

            // 扫描具体的视频文件（如果有的话）
            if (videoFiles.isNotEmpty()) {
                // Each video file is submitted separately so it gets its own media entry, and each
                // path reports through the callback on its own.
                MediaScannerConnection.scanFile(
                    context,
                    videoFiles.toTypedArray(),
                    arrayOf("video/*", "video/mp4"),
                    object : MediaScannerConnection.OnScanCompletedListener {
                        override fun onScanCompleted(path: String?, uri: Uri?) {
                            if (uri != null) {
                                Log.d("LocalVideoHourlyManage", "Video file scan completed: $path")
                            } else {
                                Log.w("LocalVideoHourlyManage", "Video file scan failed: $path")
                            }
                        }
                    }
                )
            }
            // Scans run asynchronously, so this line is logged once the requests are sent and does
            // not wait for any onScanCompleted callback.
            Log.d("LocalVideoHourlyManage", "System album refresh completed")
        } catch (e: Exception) {
            Log.e("LocalVideoHourlyManage", "Failed to notify system album: ${e.message}")
            e.printStackTrace()
        }
    }
}
