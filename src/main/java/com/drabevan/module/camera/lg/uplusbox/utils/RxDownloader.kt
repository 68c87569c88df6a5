/*
 * Downloads a URL to a local file and reports progress as a Flowable of Resource values carrying
 * DownloadRespond. downloadFile resolves the target path through getNewFilePath and reuses an
 * existing file unless a forced download is asked. Otherwise it streams the body into a sibling
 * file ending in downloadFileExtend. writeFile2Disk reports through a DownloadListener, whose
 * callbacks become loading, success or error items, and it strips the suffix once the data is
 * complete.
 */
package com.drabevan.module.camera.lg.uplusbox.utils

import android.text.TextUtils
import android.util.Log

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.module.camera.utils.FileUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlin.jvm.JvmOverloads

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.ResponseBody

import retrofit2.Response

class RxDownloader {
    /**
     * Retrofit service obtained once per instance through the repository manager of the
     * application context.
     */
    val mApi: DownloadApi = RepositoryUtils
        .repositoryManager(AppManager.getInstance().getApplicationContext())
        .obtainRetrofitService(DownloadApi::class.java)

    /**
     * Suffix of the in-progress file; the final name drops everything from the last dot, so
     * "clip.mp4.rxdownload" becomes "clip.mp4".
     */
    val downloadFileExtend: String = ".rxdownload"

    /**
     * 下载URL文件并返回下载完成的文件路径
     *
     * @param url             URL
     * @param forceDownload   是否一定要重新下载。如果是，那么将会忽略缓存去下载指定URL
     * @param headers         指定的Header
     * @param fileDownloadDir 下载存储文件夹
     * @param fileName        指定保存的文件名，注意确保文件名合理性
     */
    @JvmOverloads
    fun downloadFile(
        url: String,
        forceDownload: Boolean = false,
        headers: Map<String, String> = emptyMap(),
        fileDownloadDir: String? = null,
        fileName: String? = null
    ): Flowable<Resource<DownloadRespond>> {
        // Nothing runs until subscription, and execute below blocks, so the subscriber's thread
        // does the network and disk work. With LATEST, a slow consumer sees only the newest
        // progress item. An exception thrown in this block, such as from execute, reaches
        // subscribers as onError rather than as an error Resource.
        return Flowable.create<Resource<DownloadRespond>>(
            FlowableOnSubscribe<Resource<DownloadRespond>> { emitter ->
                emitter.onNext(Resource.loading<DownloadRespond>(null))

                // A null result means no file name could be derived from the arguments or the URL.
                val newFilePath =
                    getNewFilePath(url, fileDownloadDir, fileName, forceDownload)
                if (newFilePath == null) {
                    emitter.onNext(
                        Resource.error(
                            "File generation failed", null
                        )
                    )
                    emitter.onComplete()
                    return@FlowableOnSubscribe
                }

                //判断文件是否存在
                if (newFilePath.exists() && !forceDownload) {
                    emitter.onNext(
                        Resource.success(
                            DownloadRespond(
                                100, newFilePath.getPath()
                            )
                        )
                    )
                    emitter.onComplete()
                    return@FlowableOnSubscribe
                }

                //判断文件夹是否存在
                val saveFileDir = newFilePath.getParentFile()
                val downloadFile: File
                // Bytes go to the suffixed temporary file so a partly written download never holds
                // the final name.
                if (FileUtils.ensureDirectory(saveFileDir)) {
                    downloadFile =
                        File(newFilePath.getPath() + downloadFileExtend)
                    if (!FileUtils.createFile(downloadFile)) {
                        emitter.onNext(
                            Resource.error(
                                "Download file create failed", null
                            )
                        )
                        emitter.onComplete()
                        return@FlowableOnSubscribe
                    }
                } else {
                    emitter.onNext(
                        Resource.error(
                            "Failed to create the directory where the downloaded file is stored",
                            null
                        )
                    )
                    emitter.onComplete()
                    return@FlowableOnSubscribe
                }

                // A non-empty header map selects the headers variant of the API call.
                val call = if (!headers.isEmpty())
                    mApi.downloadFileWithHeaders(
                        RetrofitUrlManager.getInstance().setUrlNotChange(url), headers
                    )!!
                else
                    mApi.downloadFile(
                        RetrofitUrlManager.getInstance().setUrlNotChange(url)
                    )!!
                // Synchronous call; only a successful (2xx) response is written, and any other
                // code deletes the temporary file and emits an error naming the code.
                val response = call.execute()
                if (response.isSuccessful) {
                    writeFile2Disk(
                        response, downloadFile,
                        object : DownloadListener {
                            override fun onStart() {

                            }

                            override fun onProgress(progress: Int) {
                                emitter.onNext(
                                    Resource.loading<DownloadRespond>(
                                        DownloadRespond(
                                            progress,
                                            null
                                        )
                                    )
                                )
                            }

                            override fun onFinish(filePath: String?) {
                                emitter.onNext(
                                    Resource.success(
                                        DownloadRespond(
                                            100, filePath
                                        )
                                    )
                                )
                                emitter.onComplete()
                            }

                            // A null message skips the error item, so subscribers then see only
                            // completion; the partial temporary file is deleted either way.
                            override fun onFailure(message: String?) {

                                if (message != null)
                                    emitter.onNext(
                                        Resource.error(
                                            message, null
                                        )
                                    )
                                downloadFile.delete()
                                emitter.onComplete()
                            }
                        })
                } else {
                    downloadFile.delete()
                    emitter.onNext(
                        Resource.error(
                            "Connection error\uff1acode = " + response.code(), null
                        )
                    )
                    emitter.onComplete()
                }
            }, BackpressureStrategy.LATEST
        )
    }

    /**
     * 将文件写入到磁盘
     */
    private fun writeFile2Disk(
        response: Response<ResponseBody?>, file: File,
        listener: DownloadListener
    ) {
        // onStart fires before the body is checked, and a missing body ends in onFailure without
        // writing the file.
        listener.onStart()
        val responseBody = response.body()
        if (responseBody == null) {
            listener.onFailure("Resource error!")
            return
        }
        val inputStream = responseBody.byteStream()
        // contentLength is -1 when the length is unknown; progress then stays negative and is
        // never reported, and the check after the loop accepts the body once the stream ends.
        val totalLength = responseBody.contentLength()
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            // filesum counts bytes written and reProgress holds the last percentage reported.
            val buf = ByteArray(1024)
            var filesum: Long = 0
            var len: Int
            var reProgress = 0
            while ((inputStream.read(buf).also { len = it }) != -1) {
                fos.write(buf, 0, len)
                filesum += len.toLong()
                // Example: with totalLength 2048, the first 1024-byte chunk gives 1024*100/2048 =
                // 50, at least one point above reProgress 0, so onProgress(50) fires; the second
                // chunk gives 100 and triggers the rename.
                val progress = (filesum * 100 / totalLength).toInt()
                if (progress - reProgress >= 1 || progress == 100) {
                    listener.onProgress(progress)
                    reProgress = progress
                }
                if (reProgress == 100) {
                    // Strip the temporary download extension
                    val name = file.getName()
                    // Dropping from the last dot removes exactly the downloadFileExtend suffix for
                    // names built by downloadFile.
                    val newFile = File(file.getParent(), name.substring(0, name.lastIndexOf('.')))
                    file.renameTo(newFile)
                    listener.onFinish(newFile.getPath())
                }
            }
            // Covers streams that never reported 100. For example, totalLength 1000 with only 600
            // bytes read fails with "Download incomplete!", while an unknown length is accepted as
            // complete.
            if (reProgress != 100) {
                if (totalLength <= 0 || filesum == totalLength) {
                    // Length unknown or fully received: strip the temporary download extension
                    val name = file.getName()
                    val newFile = File(file.getParent(), name.substring(0, name.lastIndexOf('.')))
                    file.renameTo(newFile)
                    listener.onFinish(newFile.getPath())
                } else {
                    listener.onFailure("Download incomplete!")
                }
            }
        } catch (e: FileNotFoundException) {
            // Each failure passes a fixed message to onFailure, whose handler deletes the
            // temporary file and completes.
            listener.onFailure("File not found!")
            e.printStackTrace()
        } catch (e: IOException) {
            listener.onFailure("IO error!")
            e.printStackTrace()
        } catch (e: Exception) {
            listener.onFailure("Unknown error!")
            e.printStackTrace()
        } finally {
            // Both streams are closed even after failure; close errors are only printed and never
            // reach the listener.
            try {
                if (fos != null) {
                    fos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 根据保存文件夹路径、文件名和Url生成最后的文件绝对路径
     *
     * @param url             文件下载URL
     * @param fileDownloadDir 文件保存文件夹
     * @param fileName        保存的文件名字
     * @param forceDownload   是否强制重新下载
     * @return 下载的文件路径File
     */
    fun getNewFilePath(
        url: String, fileDownloadDir: String?,
        fileName: String?, forceDownload: Boolean
    ): File? {
        // Default folder under the app's external cache directory, used when fileDownloadDir is
        // empty.
        val downloadDir = app.getExternalCacheDir()?.absolutePath + "/DownloadFile/"
        var newFileName = fileName
        if (TextUtils.isEmpty(newFileName)) {
            // Without a fileName, the last URL segment is used, so "a/b/clip.mp4" gives
            // "clip.mp4". A URL ending in a slash, or containing none, leaves the name empty and
            // yields null.
            val lastPathSeparator = url.lastIndexOf('/')
            if (lastPathSeparator != -1) newFileName =
                url.substring(lastPathSeparator + 1)

            if (TextUtils.isEmpty(newFileName)) {
                return null
            }
        }

        val downloadFileDir =
            if (TextUtils.isEmpty(fileDownloadDir)) downloadDir else fileDownloadDir

        if (TextUtils.isEmpty(downloadFileDir)) Log.e(
            TAG, "downloadVideo: 存储路径为空了"
        )

        // Folder and name are joined without inserting a separator, so a custom fileDownloadDir
        // needs a trailing one for the file to land inside it; nothing is created on disk here.
        return File("$downloadFileDir$newFileName")
    }

    companion object {
        private val TAG = RxDownloader::class.java.getSimpleName()
    }
}
