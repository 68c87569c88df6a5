/*
 * Bridges React Native file requests to native storage and the network. Downloads run through
 * RNNetUtils and report progress to JavaScript as device events, while a promise or callback
 * carries the final result. Listing, reading as Base64 or hex, and unzipping resolve the caller's
 * relative path against the shared download directory from the companion object, and first use
 * isInDownloadDir to confirm that the canonical result stays inside it. Uploads ask
 * RNHttpApi.preSignUrl for an upload URL, PUT the file there with a separate OkHttp client, and
 * tie the subscription to the current fragment's lifecycle.
 */
package com.drabevan.arn.common.net

import android.util.Base64
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.base.FileOperateListener
import com.drabevan.arn.common.bean.RNPreUploadRequestEntity
import com.drabevan.arn.utils.RNZipUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.bouncycastle.util.encoders.Hex
import java.io.File
import java.util.concurrent.TimeUnit

class FileOperateImpl : FileOperateListener {

    /**
     * URLs whose downloadFileWithProgress download is in flight. A URL is added before the
     * download starts and removed on failure, on success, or when a progress report of 100
     * arrives, so a later call for the same URL can start again.
     */
    private val downloadFileList = arrayListOf<String>()

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved before the check. For
     * example, "a/../../x" canonicalises outside the directory and fails, while "a/b.txt" becomes
     * base + "/a/b.txt" and passes. Appending the separator stops a sibling such as
     * ".../download2" from matching on the prefix alone. The base directory itself counts as
     * inside.
     */
    private fun isInDownloadDir(file: File): Boolean {
        val base = File(downloadDirPath).canonicalPath
        val target = file.canonicalPath
        return target == base || target.startsWith(base + File.separator)
    }

    /**
     * Builds the {code, message} map that the callback-based readers send to JavaScript. Code 0
     * means message holds the data; -1 means it holds error text.
     */
    private fun generateReturnVaules(codes: Int, message: String): ReadableMap {
        return Arguments.createMap().apply {
            putInt("code", codes)
            putString("message", message)
        }
    }

    /**
     * Empty url or fileName is rejected before any network work. Otherwise the promise settles
     * from onDownloadSuccess or onDownloadFailed, and progress goes out in between as plain
     * integer "DownloadProgress" events.
     */
    override fun downloadFile(reactContext: ReactContext, url: String, fileName: String, downloadParams: ReadableMap, promise: Promise) {
        if (url.isEmpty()) {
            promise.reject(Throwable("url is empty"))
            return
        }
        if (fileName.isEmpty()) {
            promise.reject(Throwable("fileName is empty"))
            return
        }

        RNNetUtils.getInstance()
            .downloadFile(url, fileName, downloadParams, object : OnDownloadListener {
                override fun onDownloadSuccess(path: String?) {
                    val map = Arguments.createMap()
                    // status 0 marks success. path is whatever location RNNetUtils reports, and it
                    // may be null.
                    map.putInt("status", 0)
                    map.putString("fileName", fileName)
                    map.putString("path", path)
                    promise.resolve(map)
                }

                override fun onDownloading(progress: Int) {
                    Logs.d("download", "正在下载------$progress $reactContext")
                    // The safe call skips the emit when getJSModule returns no emitter.
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        ?.emit("DownloadProgress", progress)
                }

                override fun onDownloadFailed(code: Int, message: String?) {
                    // The numeric failure code becomes the promise's string error code; for
                    // example, 3 becomes "3".
                    promise.reject(
                        code.toString(),
                        message ?: "rn downLoad Fail, unknow error "
                    )
                }
            })
    }

    /**
     * Variant with no promise: every outcome reaches JavaScript as a
     * "subscribeFileDownloadProgress" event carrying filename, the source URL as path, and code.
     * code is the progress value while downloading, 100 on success, or -1 on failure with a
     * message. A URL already in downloadFileList returns at once, so two calls for one URL start
     * only one download.
     */
    override fun downloadFileWithProgress(reactContext: ReactContext, url: String, fileName: String, downloadParams: ReadableMap) {
        if(downloadFileList.contains(url)) return
        downloadFileList.add(url)


        RNNetUtils.getInstance()
            .downloadFile(url, fileName, null, object : OnDownloadListener {
                override fun onDownloadSuccess(path: String?) {
                    downloadFileList.remove(url)
                    Logs.d(downloadFileList)
                    val map = Arguments.createMap()
                    map.putString("filename",fileName)
                    map.putString("path",url)
                    // Success reuses code 100, the same value that a completed progress event
                    // carries.
                    map.putInt("code",100)
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        ?.emit("subscribeFileDownloadProgress", map)
                }

                override fun onDownloading(progress: Int) {
                    Logs.d("正在下载------$progress $reactContext")
                    // A progress value of 100 frees the URL before onDownloadSuccess arrives. The
                    // later remove on success then finds no entry and simply returns false.
                    if(progress == 100){
                        downloadFileList.remove(url)
                        Logs.d(downloadFileList)
                    }
                    val map = Arguments.createMap()
                    map.putString("filename",fileName)
                    map.putString("path",url)
                    map.putInt("code",progress)
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        ?.emit("subscribeFileDownloadProgress", map)

                }

                override fun onDownloadFailed(code: Int, message: String?) {
                    Logs.d("onDownloadFailed" + message)
                    downloadFileList.remove(url)
                    val map = Arguments.createMap()
                    map.putString("filename",fileName)
                    map.putString("path",url)
                    // -1 marks failure. Only the listener's message is forwarded, not its own
                    // code.
                    map.putInt("code",-1)
                    map.putString("message",message)
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        ?.emit("subscribeFileDownloadProgress", map)
                }
            })
    }



    /**
     * The download runs under the target's file name into RNNetUtils' location, and the result is
     * then copied onto fileAbsPath. The promise resolves with fileAbsPath, not with the temporary
     * path. Missing parent directories are created first, and any exception during that step
     * rejects the promise before the download starts.
     */
    override fun downloadFileWithUrl(reactContext: ReactContext, url: String, fileAbsPath: String, downloadParams: ReadableMap, promise: Promise) {
        if (url.isEmpty()) {
            promise.reject(Throwable("url is empty"))
            return
        }
        if (fileAbsPath.isEmpty()) {
            promise.reject(Throwable("fileAbsPath is empty"))
            return
        }

        val file = File(fileAbsPath)
        try {
            if (file.parentFile?.exists() != true) {
                file.parentFile?.mkdirs()
            }
            // deleteOnExit only registers the file for removal when the JVM exits normally; it
            // deletes nothing here.
            file.deleteOnExit()
        } catch (e: Exception) {
            e.printStackTrace()
            promise.reject(e)
            return
        }

        RNNetUtils.getInstance()
            .downloadFile(url, file.name, downloadParams, object : OnDownloadListener {
                override fun onDownloadSuccess(path: String?) {
                    path ?: return
                    try {
                        val downloadFile = File(path)
                        // Overwrite is true, so an existing file at fileAbsPath is replaced. Any
                        // copy error rejects the promise.
                        downloadFile.copyTo(file, true)
                        downloadFile.deleteOnExit()
                        promise.resolve(fileAbsPath)
                    } catch (e: Exception) {
                        promise.reject(e)
                    }
                }

                override fun onDownloading(progress: Int) {
                    Logs.d("download", "正在下载------$progress $reactContext")
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        ?.emit("DownloadProgress", progress)
                }

                override fun onDownloadFailed(code: Int, message: String?) {
                    promise.reject(
                        code.toString(),
                        message ?: "rn downLoad Fail, unknow error "
                    )
                }
            })
    }

    /**
     * Resolves destPath under the download directory and answers with an array of {name, size}
     * maps. A file gives one entry; a non-empty directory gives one entry per child; an empty or
     * unlistable directory gives a single entry for itself with size -1. A path outside the
     * directory gets the same rejection as a missing one.
     */
    override fun readFileList(reactContext: ReactContext, destPath: String, promise: Promise) {
        val desFile = File(downloadDirPath + File.separator + destPath)
        if (!isInDownloadDir(desFile) || !desFile.exists()) {
            promise.reject("-1", "dest file is not exists")
            return
        }

        val array = Arguments.createArray()
        if (desFile.isFile) {
            Arguments.createMap().apply {
                putString("name", desFile.name)
                // size is the byte count from File.length, narrowed to Int for the bridge map.
                putInt("size", desFile.length().toInt())
                array.pushMap(this)
            }
            promise.resolve(array)
            return
        }

        // listFiles returns null when the directory can't be listed. That case falls through to
        // the size -1 entry below, exactly like an empty directory.
        val desFiles = desFile.listFiles()
        if (desFiles != null && desFiles.isNotEmpty()) {
            for (localFile in desFiles) {
                Arguments.createMap().apply {
                    putString("name", localFile.name)
                    if (!localFile.isFile) {
                        // directories are listed with size -1
                        putInt("size", -1)
                        array.pushMap(this)
                        // return@apply leaves only this lambda, so the loop continues with the
                        // next child.
                        return@apply
                    }
                    putInt("size", localFile.length().toInt())
                    array.pushMap(this)
                }
            }
            promise.resolve(array)
            return
        }


        Arguments.createMap().apply {
            putString("name", desFile.name)
            putInt("size", -1)
            array.pushMap(this)
        }
        promise.resolve(array)
    }

    /**
     * Reads the whole file into memory and encodes it as NO_WRAP Base64, a single line with no
     * newlines. Every outcome, including exceptions, goes through the one callback, so JavaScript
     * must check code rather than expect a separate error path.
     */
    override fun readFileToBase64(reactContext: ReactContext, fileName: String, successCallback: Callback) {
        try {
            val destFile = File("$downloadDirPath${File.separator}${fileName}")
            if (!isInDownloadDir(destFile) || !destFile.exists()) {
                successCallback.invoke(generateReturnVaules(-1, "$fileName is not exists"))
                return
            }

            val result =
                Base64.encodeToString(destFile.readBytes(), Base64.NO_WRAP)
            // An empty file encodes to an empty string and is reported as a read failure, not as
            // code 0 with empty data.
            if (result.isNullOrEmpty()) {
                successCallback.invoke(generateReturnVaules(-1, "read $fileName failed"))
                return
            }

            successCallback.invoke(generateReturnVaules(0, result))
        } catch (e: Exception) {
            e.printStackTrace()
            successCallback.invoke(generateReturnVaules(-1, "$fileName failed  ${e.message}"))
        }
    }

    /**
     * Same flow as readFileToBase64, but the data is encoded with Bouncy Castle's Hex at two
     * lowercase characters per byte. For example, bytes 0x0A and 0xFF become "0aff".
     */
    override fun readFileToHexString(reactContext: ReactContext, filePath: String, successCallback: Callback) {
        try {
            val destFile = File("$downloadDirPath${File.separator}${filePath}")
            if (!isInDownloadDir(destFile) || !destFile.exists()) {
                successCallback.invoke(generateReturnVaules(-1, "$filePath is not exists"))
                return
            }

            val result = Hex.toHexString(destFile.readBytes())
            // As with Base64, an empty file yields an empty string and is reported as a failure.
            if (result.isNullOrEmpty()) {
                successCallback.invoke(generateReturnVaules(-1, "read $filePath failed"))
                return
            }

            successCallback.invoke(generateReturnVaules(0, result))
        } catch (e: Exception) {
            e.printStackTrace()
            successCallback.invoke(generateReturnVaules(-1, "$filePath failed  ${e.message}"))
        }
    }

    override fun unzipFile(reactContext: ReactContext, fileName: String, desPath: String, promise: Promise) {
        val zipPath = downloadDirPath + File.separator + fileName
        val unzipPath = downloadDirPath + File.separator + desPath
        // Both the archive path and the destination must pass the containment check. Because &&
        // short-circuits, RNZipUtils.unzip runs only after both pass, and a false result from
        // unzip gives the same rejection as a bad path.
        if (isInDownloadDir(File(zipPath)) && isInDownloadDir(File(unzipPath))
            && RNZipUtils.unzip(zipPath, unzipPath)) {
            promise.resolve(true)
        } else {
            promise.reject("-1", "unZip ${fileName} failed！")
            Logs.e("FileOperateImpl", "unZip ${fileName} failed！")
        }
    }

    override fun uploadFile(reactContext: ReactContext, fileName: String, fileType: String, filePath: String, promise: Promise) {
        // When get() returns null, the run block rejects the promise and returns from uploadFile
        // itself. Otherwise the reference is cast to BaseReactFragment, whose lifecycle scopes the
        // Rx chain below.
        val currentFragmentRf = (ArnBridge.getInstance().currentFragmentRf.get() ?: run {
            promise.reject("-1", "current fragment is null")
            return
        }) as BaseReactFragment

        MainLooperHelper.getInstance().runOnMainThread {

            RepositoryUtils.repositoryManager(reactContext.applicationContext).obtainRetrofitService(RNHttpApi::class.java)
                .preSignUrl(fileName, fileType)
                .subscribeOn(Schedulers.newThread()).flatMap { response: ApiResponseWithJava<RNPreUploadRequestEntity> ->
                    try {
                        val MEDIA_TYPE_OCTET_STREAM = "application/octet-stream; charset=utf-8".toMediaTypeOrNull()
                        // The body is the file at filePath as given; this path is not placed under
                        // the download directory.
                        val id = RequestBody.create(MEDIA_TYPE_OCTET_STREAM, File(filePath))
                        val request: Request =
                            Request.Builder().url(response.data.uploadUrl).put(id).build()
                        val okHttpClient = OkHttpClient.Builder()
                            .connectTimeout(6000, TimeUnit.MILLISECONDS)
                            .readTimeout(7000, TimeUnit.MILLISECONDS)
                            .writeTimeout(6000, TimeUnit.MILLISECONDS)
                            .build()
                        // execute blocks until the server responds or one of the timeouts above (6
                        // s connect and write, 7 s read) expires. The status code is read into the
                        // map afterwards.
                        val result = okHttpClient.newCall(request).execute()
                        result.close()
                        val map = Arguments.createMap()
                        map.putInt("status",result.code)
                        map.putString("path",response.data.path)
                        map.putString("uploadUrl",response.data.uploadUrl)
                        map.putString("url",response.data.url)
                        // Only exactly 200 counts as success; for example, a 204 is reported as
                        // "response status error : 204".
                        if (result.code == 200){
                            Logs.i("ReactNative", "response.. $map")
                            return@flatMap Single.just(map)
                        }else{
                            // Failures are emitted as ordinary values rather than through
                            // Single.error, so the stream mixes maps and Throwables and the
                            // subscriber sorts them.
                            return@flatMap Single.just(Throwable("response status error : ${result.code}"))
                        }
                    } catch (e: Exception) {
                        System.out.print(e)
                        return@flatMap Single.just(e)
                    }
                }.observeOn(AndroidSchedulers.mainThread()).`as`(
                    AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(currentFragmentRf))
                ).subscribe({
                    // A Throwable value rejects the promise, a WritableMap resolves it, and
                    // anything else is ignored. The second lambda handles errors raised by the
                    // chain itself, such as a failed preSignUrl request.
                    when (it) {
                        is Throwable -> promise.reject(it)
                        is WritableMap -> promise.resolve(it)
                        else -> {}
                    }
                }, {
                    promise.reject(it)
                })
        }


    }

    override fun zipFile(reactContext: ReactContext, sourcePath: String, outputPath: String, outputName: String, promise: Promise) {
        // Paths are passed to RNZipUtils as given. It returns the archive path, and an empty
        // string is treated as failure.
        val pathStr = RNZipUtils.zipFile(sourcePath, outputPath, outputName);
        if (pathStr.isNotEmpty()) {
            promise.resolve(pathStr)
        } else {
            promise.reject("-1", "zip ${sourcePath} failed！")
            Logs.e("FileOperateImpl", "zip ${sourcePath} failed！")
        }
    }

    companion object {
        /**
         * Recomputed on every read from the manager's application context cache directory, so
         * LumiReactNativeManager must be initialised first. For example, with cache directory C,
         * the result is C followed by the fixed suffix ending in "/files/download".
         */
        val downloadDirPath: String
        get() = LumiReactNativeManager.getInstance().applicationContext.cacheDir.toString() + "/AqaraRN/files/download"
    }

}
