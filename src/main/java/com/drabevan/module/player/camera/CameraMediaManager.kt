/*
 * Saves camera images and raw frame bytes to storage and provides the sizing, naming and
 * buffer-copy helpers around that. Only saveBitmap sits in the companion and can be called without
 * an instance; every other method needs a CameraMediaManager. saveBitmap writes the compressed
 * bitmap, then asks the media scanner to index it. generateFilePath builds a path under the public
 * Pictures folder that can be passed to saveBitmap. saveYUVData chains getByteArrayFromBuffer,
 * createFile and ByteBufferFileManager.writeBytesToFile, and stops at the first step that yields
 * nothing.
 */
package com.drabevan.module.player.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CameraMediaManager {

    companion object {

        /**
         * 保存 Bitmap 到文件
         *
         * @param context 上下文
         * @param bitmap 要保存的图片
         * @param format 图片格式 (PNG, JPEG, WEBP)
         * @param filePath 完整的文件路径（包括文件名和扩展名）
         * @param quality 压缩质量 (0-100)，对于 PNG 忽略此参数
         * @return 是否保存成功
         */
        fun saveBitmap(
            context: Context?,
            bitmap: Bitmap?,
            format: Bitmap.CompressFormat?,
            filePath: String,
            quality: Int
        ): Boolean {
            // A recycled bitmap cannot be compressed, so it is rejected before any directory or
            // file is touched.
            if (bitmap == null || bitmap.isRecycled) {
                Log.e("BitmapSaver", "Bitmap 无效")
                return false
            }

            // 确定格式
            var compressFormat: Bitmap.CompressFormat? = format
            if (compressFormat == null) {
                compressFormat = Bitmap.CompressFormat.PNG  // 默认 PNG
            }

            // 质量调整
            val adjustedQuality = quality.coerceIn(0, 100)

            // 保存到文件系统
            var fos: FileOutputStream? = null
            try {
                val file = File(filePath)
                val parentDir = file.parentFile
                // Only a missing parent is created; a bare file name has no parent and is resolved
                // against the process working directory.
                if (parentDir != null && !parentDir.exists()) {
                    if (!parentDir.mkdirs()) {
                        Log.e("BitmapSaver", "创建目录失败: ${parentDir.absolutePath}")
                        return false
                    }
                }

                // Opening the stream truncates any existing file at this path, and any failure to
                // open falls through to the catch block and returns false.
                fos = FileOutputStream(file)
                val success = bitmap.compress(compressFormat, adjustedQuality, fos)
                fos.flush()

                // The media scan only runs when compress reports success, so a failed compress
                // leaves whatever bytes were written unindexed.
                if (success) {
                    val fileSize = file.length()
                    Log.i("BitmapSaver", "图片保存成功: $filePath 格式: $compressFormat 大小: $fileSize 字节")

                    // 通知媒体库更新
                    scanFile(context, file.absolutePath)
                }

                return success

            } catch (e: Exception) {
                Log.e("BitmapSaver", "保存图片失败", e)
                return false
            } finally {
                try {
                    // This runs on every exit, including the early return after mkdirs, where fos
                    // is still null.
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 通知媒体库扫描文件
         */
        private fun scanFile(context: Context?, filePath: String) {
            try {
                // The scan runs asynchronously and its callback only logs; exceptions are caught
                // here so a scan problem never changes saveBitmap's result.
                MediaScannerConnection.scanFile(
                    context, arrayOf<String?>(filePath),
                    null as Array<String?>?,
                    MediaScannerConnection.OnScanCompletedListener { path: String?, uri: Uri? ->
                        Log.d("BitmapSaver", "媒体库扫描完成: $path")
                    }
                )
            } catch (e: Exception) {
                Log.e("BitmapSaver", "媒体库扫描失败", e)
            }
        }
    }

    /**
     * 估算 Bitmap 内存大小（字节）
     *
     * @param width 宽度
     * @param height 高度
     * @param config 配置
     * @return 估算的内存大小（字节）
     */
    fun estimateBitmapSize(width: Int, height: Int, config: Bitmap.Config): Long {
        // Long arithmetic keeps large sizes from overflowing Int; for 3840 x 2160 ARGB_8888 this
        // is 8,294,400 pixels x 4 = 33,177,600 bytes.
        return width.toLong() * height.toLong() * getBytesPerPixel(config).toLong()
    }

    /**
     * 获取每像素字节数
     */
    private fun getBytesPerPixel(config: Bitmap.Config): Int {
        // Any config not listed here is counted as 4 bytes per pixel.
        when (config) {
            Bitmap.Config.ALPHA_8 -> return 1
            Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> return 2
            Bitmap.Config.ARGB_8888 -> return 4
            else -> return 4
        }
    }

    /**
     * 获取文件扩展名
     */
    private fun getFileExtension(format: Bitmap.CompressFormat): String {
        when (format) {
            Bitmap.CompressFormat.JPEG -> return "jpg"
            Bitmap.CompressFormat.PNG -> return "png"
            Bitmap.CompressFormat.WEBP -> return "webp"
            else -> return "png"
        }
    }

    /**
     * 格式化字节大小为易读形式
     */
    @SuppressLint("DefaultLocale")
    fun formatBytes(bytes: Long): String {
        // Thresholds are binary, so 1536 gives "1.50 KB" and 1048576 gives "1.00 MB"; the default
        // locale sets the decimal separator.
        if (bytes < 1024) {
            return bytes.toString() + " B"
        } else if (bytes < 1024 * 1024) {
            return String.format("%.2f KB", bytes / 1024.0)
        } else {
            return String.format("%.2f MB", bytes / (1024.0 * 1024.0))
        }
    }

    /**
     * 创建文件（必要时创建父目录）
     */
    fun createFile(filePath: String?): Boolean {
        if (filePath == null || filePath.isEmpty()) {
            return false
        }

        val file = File(filePath)
        // A path with no parent component returns false rather than creating a file in the working
        // directory.
        val parentDir = file.parentFile ?: return false
        if (!parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                return false
            }
        }
        // An existing file is left untouched and counts as success; createNewFile returns false if
        // the file appears between the check and the call.
        if (!file.exists()) {
            try {
                return file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    /**
     * 生成文件路径
     *
     * @param folderName 文件夹名称
     * @param fileName 文件名称
     * @param format 图片格式
     * @return 完整的文件路径，失败返回 null
     */
    fun generateFilePath(folderName: String, fileName: String?, format: Bitmap.CompressFormat): String? {
        // 获取公共图片目录
        val pictureDir: File? = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // If pictureDir is null, the File constructor treats folderName as a path on its own.
        val appDir = File(pictureDir, folderName)

        // 确保目录存在
        if (!appDir.exists()) {
            if (!appDir.mkdirs()) {
                Log.e("BitmapSaver", "创建应用目录失败")
                return null
            }
        }

        // 确定扩展名
        val extension = getFileExtension(format)

        // 生成文件名
        var name: String? = fileName
        if (name == null || name.isEmpty()) {
            // Names only resolve to the second, so two calls within the same second produce the
            // same path, and nothing here checks whether it already exists.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            name = "IMG_$timeStamp"
        }

        // 完整文件路径
        val file = File(appDir, "$name.$extension")
        return file.absolutePath
    }

    /**
     * 从 ByteBuffer 中提取字节数组
     * 注意：此方法不会修改原buffer的position
     */
    fun getByteArrayFromBuffer(buffer: ByteBuffer?): ByteArray {
        if (buffer == null) {
            return ByteArray(0)
        }

        // 检查是否有可访问的数组
        if (buffer.hasArray()) {
            // 直接访问底层数组，复制 position 到 limit 之间的数据
            val array = buffer.array()
            // The offset matters for sliced or wrapped buffers, whose data does not start at index
            // 0 of the backing array.
            val offset = buffer.arrayOffset()
            val position = buffer.position()
            val limit = buffer.limit()
            // This branch reads the array directly, so the buffer's position is never moved.
            val length = limit - position

            val newArray = ByteArray(length)
            System.arraycopy(array, offset + position, newArray, 0, length)
            return newArray
        } else {
            // 创建临时副本进行操作
            val remaining = buffer.remaining()
            val data = ByteArray(remaining)
            // 记录当前位置
            val currentPos = buffer.position()
            // 读取数据
            buffer.get(data)
            // 恢复原始位置
            buffer.position(currentPos)
            return data
        }
    }

    /**
     * 从MediaCodec中读取编码后的数据
     */
    fun getMediaCodecOutputData(mediaCodec: MediaCodec, index: Int, bufferInfo: MediaCodec.BufferInfo): ByteArray? {
        var data: ByteArray? = null

        // A negative index is one of MediaCodec's status codes rather than a buffer, and a zero
        // size carries no payload, such as an end-of-stream buffer.
        if (index >= 0 && bufferInfo.size > 0) {
            val buffer = mediaCodec.getOutputBuffer(index)
            if (buffer != null) {
                try {
                    // Position and limit frame exactly the valid region the codec reported in
                    // bufferInfo.
                    buffer.position(bufferInfo.offset)
                    buffer.limit(bufferInfo.offset + bufferInfo.size)

                    data = ByteArray(bufferInfo.size)
                    buffer.get(data)
                } finally {
                    // 清空buffer
                    buffer.clear()
                }
            }
        }
        // Callers always receive an array, empty when there was no data, never null.
        return if (data == null) ByteArray(0) else data
    }

    /**
     * 将YUV数据保存到文件
     */
    fun saveYUVData(buffer: ByteBuffer?, path: String?) {
        if (buffer == null || path == null) {
            return
        }

        // The copy leaves the caller's buffer position as it was.
        val data = getByteArrayFromBuffer(buffer)
        if (data.isEmpty()) {
            return
        }

        if (createFile(path)) {
            ByteBufferFileManager.writeBytesToFile(data, path)
        }
    }


    /**
     * The estimate is computed and discarded.
     */
    fun testDemo() {
        // 估算 4K 图片所需内存
        estimateBitmapSize(3840, 2160, Bitmap.Config.ARGB_8888)
    }
}
