/*
 * Static file helpers for an Android app: reading a stream or file into a string, copying bundled
 * assets to disk, recursive deletion, writing text to a file, and downloading a URL to a file with
 * progress. Most methods catch IO errors, print or log them, and report failure through a null or
 * false result rather than throwing. The deletion helpers all funnel through the recursive
 * delFile, which empties a directory before its own delete runs. downLoadFile runs a blocking
 * OkHttp call on the io scheduler and delivers percent-keyed progress maps on the main thread.
 */
package com.drabevan.arn.utils

import android.content.Context
import android.os.Environment
import android.util.Log
import com.drabevan.arn.ArnBridge
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringWriter
import java.util.LinkedHashMap
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object RnFileUtil {

    /**
     * Deletes the directory together with everything inside it.
     */
    fun delDir(path: String) {
        delDir(path, false)
    }

    /**
     * Reads the whole stream as characters in the platform default charset, 1024 chars at a time;
     * returns null for a null stream or on any read error, and closes the stream either way.
     */
    fun readFileAsString(input: InputStream?): String? {
        var res: String? = null
        var reader: InputStreamReader? = null
        try {
            val writer = StringWriter()
            reader = InputStreamReader(input ?: return null)
            val buffer = CharArray(1024)
            var n: Int
            while (true) {
                n = reader.read(buffer)
                if (-1 == n) break
                writer.write(buffer, 0, n)
            }
            res = writer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
                input?.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
        }
        return res
    }

    /**
     * Empties the directory first because File.delete only removes an empty directory; with
     * mKeepDir true, the emptied directory stays in place.
     */
    fun delDir(path: String, mKeepDir: Boolean) {
        delFile(path)
        if (!mKeepDir) {
            val dirFile = File(path)
            dirFile.delete()
        }
    }

    /**
     * Returns null when the file cannot be opened; otherwise the stream overload reads it and
     * closes the stream.
     */
    fun readFileAsString(file: File?): String? {
        var res: String? = null
        try {
            val fileInputStream = FileInputStream(file)
            res = readFileAsString(fileInputStream)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return res
    }

    /**
     * Copies raw bytes until end of stream but leaves both streams open, so the caller must close
     * them.
     */
    @Throws(IOException::class)
    private fun copyFile(inputStream: InputStream, outputStream: OutputStream) {
        val buffer = ByteArray(1024)
        var byteCount: Int
        while (true) {
            byteCount = inputStream.read(buffer)
            if (byteCount == -1) break
            outputStream.write(buffer, 0, byteCount)
        }
    }

    /**
     * Each emission is a map with a single entry, percent to target file. Example: with a
     * 4096-byte body, the first 2048-byte read gives ceil(50.0) = 50 and emits {50: file}; the
     * final read gives 100, which the loop skips, so {100: file} is emitted exactly once after
     * flush, followed by onComplete. A non-successful response emits one empty map and never
     * completes.
     */
    fun downLoadFile(url: String, desFilePath: String, desFileName: String): Flowable<LinkedHashMap<Long, File>> {
        return Flowable.create({ e: FlowableEmitter<LinkedHashMap<Long, File>> ->
            val httpClient = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = httpClient.newCall(request).execute()
            val resultMap = LinkedHashMap<Long, File>()
            if (response.isSuccessful) {
                var ins: InputStream? = null
                var fos: FileOutputStream? = null
                val buf = ByteArray(2048)
                var len: Int
                var sum: Long = 0
                try {
                    val dirFile = File(desFilePath)
                    if (!dirFile.exists()) {
                        dirFile.mkdirs()
                    }
                    val body = response.body
                    ins = body!!.byteStream()
                    val total = body.contentLength()
                    val file = File(desFilePath, desFileName)
                    // An existing file is removed so the new stream starts empty; if it cannot be
                    // removed, the download aborts.
                    if (file.exists() && !file.delete()) {
                        throw RuntimeException("文件删除失败！")
                    }
                    fos = FileOutputStream(file)
                    Log.w("ReactNative", "开始下载")
                    while (true) {
                        len = ins!!.read(buf)
                        if (len == -1) break
                        fos.write(buf, 0, len)
                        sum += len.toLong()
                        val progressMap = LinkedHashMap<Long, File>()
                        // With an unknown length (contentLength -1), this value is meaningless, so
                        // the total > 0 check below keeps it from being emitted.
                        val progress = Math.ceil((sum * 1.0f / total * 100).toDouble()).toLong()
                        Log.w("ReactNative", "download progress : $progress")
                        if (total > 0 && progress != 100L) {
                            // 小于100的进度使用onNext发射
                            progressMap[progress] = file
                            e.onNext(progressMap)
                        }
                    }
                    fos.flush()
                    resultMap.clear()
                    resultMap[100L] = file
                    e.onNext(resultMap)
                    e.onComplete()
                    Log.w("ReactNative", "下载成功")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.w("ReactNative", "download failed : " + ex.message)
                    val file = File(desFilePath, desFileName)
                    if (file.exists()) {
                        file.delete()
                    }
                    throw RuntimeException(ex.message)
                } finally {
                    try {
                        ins?.close()
                        fos?.close()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        throw RuntimeException(ex.message)
                    }
                }
            } else {
                // 下载失败
                response.close()
                e.onNext(LinkedHashMap())
            }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Copies one asset to desPath/desName, creating the directory when missing; returns false if
     * the directory cannot be made or any IOException occurs.
     */
    fun copyAssetsFile(assetsFileName: String, desPath: String, desName: String): Boolean {
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            inputStream = ArnBridge.instance.context.assets.open(assetsFileName)
            val desPathFile = File(desPath)
            val desNameFile = File(desPath, desName)
            var asDirExsit = true
            if (!desPathFile.exists()) {
                asDirExsit = desPathFile.mkdirs()
            }
            if (!asDirExsit) {
                return false
            }
            // Clears out any existing entry with the target name: a directory is emptied and
            // removed, and a plain file is removed by the final delete inside delDir.
            delDir("$desPath${File.separator}$desName", false)
            if (desNameFile.exists() || desNameFile.createNewFile()) {
                fileOutputStream = FileOutputStream(desNameFile)
                val bytes = ByteArray(1024)
                var read: Int
                while (true) {
                    read = inputStream.read(bytes)
                    if (read == -1) break
                    fileOutputStream.write(bytes, 0, read)
                }
                fileOutputStream.flush()

                inputStream.close()
                fileOutputStream.close()
                return true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                fileOutputStream?.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
        }
        return false
    }

    /**
     * Recursively mirrors an asset folder into desDir. An asset path whose listing is non-empty is
     * treated as a directory and copied by a recursive call; anything else is opened and copied as
     * a file.
     */
    fun copyDirFromAsset(context: Context, assetFolderName: String, desDir: String): Boolean {
        val assetManager = context.assets
        var isSuccess = false
        try {
            // 先删除原有文件夹.
            val oldFile = File(desDir)
            // This delete only succeeds when desDir is empty; files already present stay and are
            // overwritten when an asset with the same name is copied.
            oldFile.delete()
            // 再新建文件夹.
            oldFile.mkdirs()

            val files = assetManager.list(assetFolderName)!!
            for (fileName in files) {
                val filenames = assetManager.list("$assetFolderName/$fileName")
                if (filenames != null && filenames.isNotEmpty()) {
                    // 如果是目录
                    if (!copyDirFromAsset(context, "$assetFolderName/$fileName", "$desDir/$fileName")) {
                        // A failing subfolder aborts the whole copy with false, and files already
                        // written stay on disk.
                        return false
                    }
                    continue
                }
                // 如果是文件
                val inputStream = assetManager.open("$assetFolderName/$fileName")
                val outputStream = FileOutputStream("$desDir/$fileName")
                try {
                    copyFile(inputStream, outputStream)
                    outputStream.flush()
                } finally {
                    inputStream.close()
                    outputStream.close()
                }
            }
            isSuccess = true
        } catch (e: IOException) {
            Log.e("ReactNative", "Failed to get asset file list.", e)
        }
        return isSuccess
    }

    /**
     * Creates an empty regular file at path; returns true only when it was newly created, and
     * false when the path already exists or creation fails.
     */
    fun createDir(path: String): Boolean {
        val file = File(path)
        if (!file.exists()) {
            return try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }
        return false
    }

    /**
     * Deletes everything under path depth first, so each subdirectory is empty before its own
     * delete runs; the root itself is kept. A missing path or a plain file (listFiles gives null)
     * is a no-op.
     */
    fun delFile(path: String) {
        val root = File(path)
        if (!root.exists()) {
            return
        }
        val files = root.listFiles() ?: return
        val len = files.size
        for (i in 0 until len) {
            if (files[i].exists() && files[i].isFile) {
                files[i].delete()
            } else if (files[i].exists() && files[i].isDirectory) {
                val childPath = files[i].absolutePath
                delFile(childPath) // 递归删除目录中的子目录下
                files[i].delete() // 删除当前目录
            }
        }
    }

    /**
     * A path that is neither a file nor a directory, such as one that does not exist, is only
     * logged.
     */
    fun delFileOrDir(path: String, mKeepDir: Boolean) {
        val file = File(path)
        if (file.isFile) {
            file.delete()
        } else if (file.isDirectory) {
            delDir(path, mKeepDir)
        } else {
            Log.e("FileUtil", "！")
        }
    }

    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED; otherwise returns
     * null.
     */
    fun getExternalStorePath(): String? {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // 取SD卡路径
            Environment.getExternalStorageDirectory().absolutePath
        } else null
    }

    /**
     * Creates any missing parent directories, then overwrites the target with the content encoded
     * as UTF-8, the default for toByteArray; errors are printed and swallowed.
     */
    fun writeContentToFile(content: String, targetFilePath: String) {
        var fos: FileOutputStream? = null
        try {
            val targetFile = File(targetFilePath)
            targetFile.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            if (targetFile.exists() || targetFile.createNewFile()) {
                fos = FileOutputStream(targetFile)
                fos.write(content.toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fos?.flush()
            fos?.close()
        }
    }

    interface OnDownLoadListener {
        fun onFailure(call: Call?, e: Exception?)
        fun onProcess(progress: Int)
    }
}
