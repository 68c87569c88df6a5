/*
 * Exposes file operations to JavaScript as the React Native native module "AHFile". Download,
 * read, upload, zip and unzip calls are forwarded with the stored context to a
 * FileOperateListener, which is taken lazily from ArnBridge's current bridge. When that listener
 * is null, those calls do nothing. Directory paths, deletion, existence checks, video frame
 * extraction and opening a file in another app are handled here. processVideoWithParams checks its
 * parameters on the calling thread, runs VideoFrameExtractorV2 on an IO coroutine, and settles its
 * promise on the main thread.
 */
package com.drabevan.arn.pkgs.ahfile

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.base.FileOperateListener
import com.drabevan.external.utils.log.Logs
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ReactModule(name = AHFileModule.MODULE_NAME)
class AHFileModule(reactContext: ReactApplicationContext) : BaseJavaModule() {

    companion object {
        const val MODULE_NAME = "AHFile"
    }

    /**
     * lazy reads currentBridge once, on the first forwarded call, and caches that result. A bridge
     * set later is not seen, and a null cached on the first call stays null.
     */
    private val mFileOperateListener: FileOperateListener? by lazy {
        ArnBridge.instance.currentBridge?.fileOperateListener
    }

    /**
     * Codes passed as the first argument of promise.reject in processVideoWithParams, so
     * JavaScript can tell a bad input, a failed extraction and a thrown exception apart.
     */
    private val ERR_INVALID_INPUT = "-1"
    private val ERR_EXTRACT_FAILED = "-2"
    private val ERR_NATIVE_EXCEPTION = "-3"

    /**
     * Kept so the forwarded calls and openFileByThird can use it for FileProvider, the package
     * manager and startActivity.
     */
    var reactContext: ReactApplicationContext = reactContext

    override fun getName(): String {
        return MODULE_NAME
    }


    /**
     * React Native's NativeEventEmitter calls this when a JavaScript listener subscribes. Nothing
     * is tracked here.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
        // No-op.
    }

    @ReactMethod
    fun removeListeners(count: Int) {
        // No-op.
    }

    @ReactMethod
    fun downloadFile(
        url: String, fileName: String, downloadParams: ReadableMap, promise: Promise
    ) {
        // The stored context and the JavaScript arguments are passed unchanged. Resolving or
        // rejecting the promise is up to the listener.
        mFileOperateListener?.downloadFile(reactContext, url, fileName, downloadParams, promise)
    }

    @ReactMethod
    fun downloadFileWithProgress(
        url: String, fileName: String, downloadParams: ReadableMap
    ) {
        // Takes no promise or callback, so this call itself returns no result to JavaScript.
        mFileOperateListener?.downloadFileWithProgress(reactContext, url, fileName, downloadParams)
    }

    @ReactMethod
    fun readFileList(destPath: String, promise: Promise) {
        mFileOperateListener?.readFileList(reactContext, destPath, promise)
    }

    @ReactMethod
    fun readFileToHexString(
        filePath: String, successCallback: Callback
    ) {
        // The result comes back through successCallback, which React Native lets native code
        // invoke only once.
        mFileOperateListener?.readFileToHexString(reactContext, filePath, successCallback)
    }

    @ReactMethod
    fun readFileToBase64(fileName: String, successCallback: Callback) {
        mFileOperateListener?.readFileToBase64(reactContext, fileName, successCallback)
    }

    @Throws(IOException::class)
    @ReactMethod
    fun unzipFile(fileName: String, desPath: String, promise: Promise) {
        mFileOperateListener?.unzipFile(reactContext, fileName, desPath, promise)
    }

    @ReactMethod
    fun uploadFile(
        fileName: String, fileType: String, filePath: String, promise: Promise
    ) {
        mFileOperateListener?.uploadFile(reactContext, fileName, fileType, filePath, promise)
    }

    @ReactMethod
    fun zipFile(
        sourcePath: String,
        outputPath: String,
        outputName: String,
        promise: Promise
    ) {
        mFileOperateListener?.zipFile(reactContext, sourcePath, outputPath, outputName, promise)
    }

    /**
     * 获取文档目录路径
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getDocumentDirectory(): String {
        // Blocking synchronous, so JavaScript gets the string directly instead of a promise. The
        // path is built under the app's internal files directory and ends with a separator, so a
        // file name can be appended. The directory is not created here.
        val path = ArnBridge.instance.context.filesDir.absolutePath
        return "${path}${File.separator}ReactNative${File.separator}Document${File.separator}"
    }

    /**
     * 获取缓存目录路径
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getCachesDirectory(): String {
        // Built under the files directory like the other getters, not under the app's cache
        // directory.
        val path = ArnBridge.instance.context.filesDir.absolutePath
        return "${path}${File.separator}ReactNative${File.separator}Caches${File.separator}"
    }

    /**
     * 获取临时目录路径
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getTemporaryDirectory(): String {
        val path = ArnBridge.instance.context.filesDir.absolutePath
        return "${path}${File.separator}ReactNative${File.separator}Temporary${File.separator}"
    }

    /**
     * 获取Library目录路径
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getLibraryDirectory(): String {
        val path = ArnBridge.instance.context.filesDir.absolutePath
        return "${path}${File.separator}ReactNative${File.separator}Library${File.separator}"
    }


    @ReactMethod
    fun downloadWithUrl(url: String, filePath: String, param: ReadableMap, promise: Promise){
        // The JavaScript name downloadWithUrl maps to the listener's downloadFileWithUrl.
        mFileOperateListener?.downloadFileWithUrl(reactContext,url,filePath,param,promise)
    }

    /**
     * 删除文件
     */
    @ReactMethod
    fun deleteFile(filePath: String, promise: Promise) {
        // An empty path is rejected before File is built.
        if (filePath.isEmpty()) {
            promise.reject(Throwable("filepath is empty"))
            return
        }

        try {
            val file = File(filePath)
            if (!file.exists()) {
                promise.reject(Throwable("file not exist"))
                return
            }

            // File.delete returns false for a non-empty directory or when permission is lacking.
            // That case goes to the rejection below, not to the catch.
            val isDeleted = file.delete()
            if (isDeleted) {
                // Success resolves with an empty string rather than a boolean.
                promise.resolve("")
            } else {
                promise.reject(Throwable("file deletion failed"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            promise.reject(e)
        }
    }

    /**
     * 检查文件是否存在
     */
    @ReactMethod
    fun fileExistsAtPath(filePath: String, promise: Promise) {
        // Resolves a boolean and never rejects. An empty path gives false, and an existing
        // directory gives true.
        promise.resolve(File(filePath).exists())
    }

    @ReactMethod
    fun processVideoWithParams(params: ReadableMap, promise: Promise) {
        Logs.d("params = $params")
        try {
            val rawInputPath = params.getString("inputPath")
            var outputPath = params.getString("outputPath") ?: ""
            val cropRect = params.getMap("cropRect")

            if (rawInputPath.isNullOrBlank()) {
                promise.reject(ERR_INVALID_INPUT, "inputPath is empty")
                return
            }

            val inputUri = Uri.parse(rawInputPath)
            val inputPath = inputUri.path
            Logs.d("inputUri = $inputUri\ninputPath = $inputPath")
            if (inputPath.isNullOrBlank()) {
                promise.reject(ERR_INVALID_INPUT, "inputPath is empty")
                return
            }


            // With no outputPath, a new directory is named from the current time in the form
            // frames_yyyy_MM_dd_HHmmss under the files directory. The resolved promise carries
            // this chosen path.
            if (outputPath.isBlank()) {
                val absPath =
                    LumiReactNativeManager.instance.applicationContext.filesDir.absolutePath
                val timeStamp = System.currentTimeMillis()
                val sdf = SimpleDateFormat("yyyy_MM_dd_HHmmss", Locale.getDefault())
                val date = Date(timeStamp)
                val formattedDate = sdf.format(date)
                outputPath = "$absPath/lumi/reactnative/videoframes/frames_$formattedDate"
            }

            // 确保输出目录存在
            val outputDir = File(outputPath)
            // mkdirs also creates any missing parent directories.
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }

            // 解析裁剪区域参数
            var cropReactParam: VideoFrameExtractorV2.CropReactParams? = null
            Logs.e("cropRect == $cropRect")
            // All four keys are read as doubles and narrowed to Float. A missing key throws, and
            // the outer catch turns that into an ERR_NATIVE_EXCEPTION rejection.
            if (cropRect != null) {
                val x = cropRect.getDouble("x").toFloat()
                val y = cropRect.getDouble("y").toFloat()
                val width = cropRect.getDouble("width").toFloat()
                val height = cropRect.getDouble("height").toFloat()
                cropReactParam = VideoFrameExtractorV2.CropReactParams(x, y, width, height)
            }

            // -1 is what the extractor receives when framesPerSecond is absent or cannot be read
            // as an int.
            var framesPerSecond: Float = -1f
            if (params.hasKey("framesPerSecond")) {
                // 提取并解析帧率
                try {
                    framesPerSecond = params.getInt("framesPerSecond").toFloat()
                } catch (e: Exception) {
                    e.printStackTrace()
                    framesPerSecond = -1f
                }
            }


            // The method returns as soon as this coroutine is launched. The promise is settled
            // later, once extraction finishes.
            CoroutineScope(Dispatchers.IO).launch {
                val start = System.currentTimeMillis()
                Logs.e("开始视频转换图片: $inputPath -> $outputPath\ncropReactParam:$cropReactParam\nframesPerSecond:$framesPerSecond")
                val result = VideoFrameExtractorV2.extractFramesWithAdaptiveFps(
                    inputPath, outputDir, cropReactParam, framesPerSecond
                )
                // Logging the elapsed time and settling the promise both happen on the main
                // thread. A false result rejects with ERR_EXTRACT_FAILED, and a true result
                // resolves with outputPath.
                withContext(Dispatchers.Main) {
                    val end = System.currentTimeMillis()
                    Logs.e("视频转换花费时间 ${end-start} ms")
                    Logs.d("视频转换result: $result, outputPath: $outputPath")
                    if (result) {
                        promise.resolve(outputPath)
                    } else {
                        promise.reject(
                            ERR_EXTRACT_FAILED, "Failed to extract frames from video"
                        )
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            promise.reject(ERR_NATIVE_EXCEPTION, e.message)
        }

    }

    @ReactMethod
    fun openFileByThird(filePath: String, promise: Promise) {
        try {
            val file = File(filePath)
            if(!file.exists()){
                promise.reject("File not found at path: $filePath")
                return
            }

            // The authority "<packageName>.fileprovider" must match a provider declared by the
            // app. getUriForFile throws for a file outside that provider's configured paths, and
            // the catch below reports that as FILE_OPEN_ERROR.
            val uri: Uri = FileProvider.getUriForFile(
                reactContext,
                "${reactContext.packageName}.fileprovider",
                file
            )

            val intent = Intent(Intent.ACTION_VIEW)
            // The wildcard type lets any viewer register as a match, whatever the file extension.
            intent.setDataAndType(uri, "*/*")
            // NEW_TASK is required because the activity is started from an application context,
            // not from an Activity. The read grant lets the chosen app open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // A null result means no installed activity accepts the intent, so the promise is
            // rejected instead of startActivity being called.
            if(intent.resolveActivity(reactContext.packageManager)!=null){
                reactContext.startActivity(intent)
                promise.resolve("File opened successfully")
            }else{
                promise.reject("FILE_OPEN_UNSUPPORTED", "No app found to open this file type")
            }
        }catch (e: Exception){
            promise.reject("FILE_OPEN_ERROR", e.message ?: "open file failed", e)
        }
    }

}
