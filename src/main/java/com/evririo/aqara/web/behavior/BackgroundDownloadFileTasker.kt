/*
 * Downloads a URL over HTTP on an RxJava IO thread and streams the body into a content URI,
 * reporting progress, success or failure to an optional listener and showing toasts. The caller
 * sets the target URI with setDownloadFileUri before calling startDownload; if no URI is set,
 * saving ends in onFail. isDownloading starts true and becomes false in onSuccess or onFail.
 */
package com.evririo.aqara.web.behavior

import android.net.Uri
import android.widget.Toast
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.log.Logs
import com.evririo.aqara.R
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import org.jetbrains.anko.runOnUiThread
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit

class BackgroundDownloadFileTasker(private val downloadUrl: String, private val fileName: String, private val callback: OnDownloadFileListener?) {

    /**
     * It is written from the IO thread and may be read on other threads, hence volatile; it is
     * already true before startDownload runs.
     */
    @Volatile
    var isDownloading = true
        private set

    private var outputFileUri: Uri? = null

    private fun onDownloadProgress(progress: Int) {
        Logs.d("Download file($fileName) progress: $progress")
        isDownloading = true
        callback?.onDownloadProgress(progress)
    }

    private fun onFail() {
        isDownloading = false
        callback?.onFail()
        app.runOnUiThread {
            Toast.makeText(app, "$fileName " + app.getString(R.string.fw_dl_fail), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSuccess() {
        Logs.d("Download file($fileName) success: $outputFileUri")
        isDownloading = false
        callback?.onSuccess(outputFileUri?.path ?: "")
        app.runOnUiThread {
            Toast.makeText(app, "$fileName " + app.getString(R.string.fw_dl_success), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs on the IO thread that emitted the body, copies it in 8 KB chunks, and closes both
     * streams in the finally block.
     */
    private fun saveToFile(body: ResponseBody) {
        var input: InputStream? = null
        var output: OutputStream? = null
        outputFileUri?.let {
            try {
                val buffer = ByteArray(8192)
                val totalBytes = body.contentLength()
                var downloadedBytes = 0L



                input = body.byteStream()
                output = app.contentResolver.openOutputStream(it)

                var bytesRead: Int

                while (input!!.read(buffer).also { bytesRead = it } != -1) {
                    output?.write(buffer, 0, bytesRead)
                    // Progress is a whole percentage: 4096 of 8192 bytes gives 50. When the length
                    // is unknown (-1) or zero, no progress is reported.
                    downloadedBytes += bytesRead

                    // Update progress
                    if (totalBytes > 0) onDownloadProgress(((downloadedBytes * 100) / totalBytes).toInt())
                }

                output?.flush()
                onSuccess()
            } catch (e: IOException) {
                e.printStackTrace()
                onFail()
            } finally {
                try {
                    input?.close()
                    output?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    onFail()
                }
            }

        } ?: onFail()
    }

    fun setDownloadFileUri(uri: Uri) {
        outputFileUri = uri
    }

    fun startDownload() {
        // Toast.makeText is called directly here, so this method needs a thread with a Looper,
        // normally the main thread.
        Toast.makeText(app, "$fileName " + app.getString(R.string.fw_dling_hint), Toast.LENGTH_SHORT).show()
        Logs.e("DownloadFileTasker startDownload: \n$downloadUrl, \n$outputFileUri")
        // The connect, read and write timeouts are each one second, so a pause of more than one
        // second between reads ends in onFail.
        val client = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(1000, TimeUnit.MILLISECONDS)
                .writeTimeout(1000, TimeUnit.MILLISECONDS)
                .connectTimeout(1000, TimeUnit.MILLISECONDS)
                .build()
        val request = Request.Builder()
                .url(downloadUrl)
                .build()

        val url = Observable.create<ResponseBody> {
            try {
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    // A successful response with no body completes without emitting anything, so
                    // neither onSuccess nor onFail is called.
                    response.body?.let { body ->
                        it.onNext(body)
                    }
                    it.onComplete()
                } else {
                    response.close()
                    it.onError(Exception("Download failed"))
                }
            } catch (e: Exception) {
                it.onError(e)
            }
        }.subscribeOn(Schedulers.io())
        // Exceptions thrown by saveToFile are caught here so that they still reach onFail.
        url.subscribe({
            try {
                saveToFile(it)
            } catch (e: Exception) {
                e.printStackTrace()
                onFail()
            }
        }, {
            it.printStackTrace()
            onFail()
        })
    }

    /**
     * These callbacks run on the IO thread, not the main thread. onSuccess gets the URI's path, or
     * an empty string when the path is null.
     */
    interface OnDownloadFileListener {
        fun onDownloadProgress(progress: Int)
        fun onSuccess(filePath: String)
        fun onFail()
    }
}
