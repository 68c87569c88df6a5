package com.drabevan.module.matter.ota

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import chip.devicecontroller.ChipDeviceController
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.lib.matter.constant.MatterConstants
import com.drabevan.lib.matter.ota.OtaManager
import com.drabevan.module.matter.api.IDeviceControllerInitListener
import com.drabevan.module.matter.helper.DeviceControllerInitHelper
import com.drabevan.module.matter.request.bean.FirmwareInfo
import com.drabevan.module.matter.request.bean.FirmwareInfoEntity
import com.drabevan.module.matter.request.repository.MatterRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Aqara OTA Manager
 * Provides functionality to download firmware from cloud and perform OTA updates
 */
class AqaraOtaManager private constructor() {

    companion object {
        private const val TAG = "AqaraOtaManager"

        @Volatile
        private var instance: AqaraOtaManager? = null

        fun getInstance(): AqaraOtaManager {
            return instance ?: synchronized(this) {
                instance ?: AqaraOtaManager().also { instance = it }
            }
        }
    }

    private val otaManager: OtaManager = OtaManager.getInstance()
    private val matterRepository: MatterRepository by lazy {
        MatterRepository()
    }

    private var callback: AqaraOtaCallback? = null

    /**
     * Callback interface for OTA operations with Aqara cloud integration
     */
    interface AqaraOtaCallback : OtaManager.OtaUpdateCallback {
        /**
         * Called when query firmware info from Aqara cloud
         */
        fun onFirmwareInfoQueried(firmwareInfo: FirmwareInfo?)

        /**
         * Called when firmware download is complete
         */
        fun onFirmwareDownloadComplete(firmwareFile: File)

        /**
         * Called when firmware download is failed
         */
        fun onFirmwareDownloadFailed(code: Long, message: String)

        /**
         * Called to update firmware download progress
         */
        fun onFirmwareDownloadProgress(bytesRead: Long, contentLength: Long)
    }

    /**
     * Start OTA update with local firmware file (simpler version)
     *
     * @param activity android activity
     * @param firmwareFile local firmware file
     * @param softwareVersion software version number
     * @param softwareVersionString software version string
     * @param deviceNodeId device node id
     * @param updateType OTA update type
     * @param transferType Transfer type (default: 0)
     * @param homeId optional homeId for DeviceController initialization if not already initialized
     */
    suspend fun startOtaUpdateWithLocalFile(
        activity: FragmentActivity,
        firmwareFile: File,
        softwareVersion: Long,
        softwareVersionString: String,
        deviceNodeId: Long,
        updateType: Int,
        transferType: Int = 0,
        homeId: String? = null
    ) {
        val deviceController = getControllerOrReportError(activity.applicationContext, homeId) ?: return

        startOtaUpdateWithLocalFile(
            deviceController,
            activity,
            firmwareFile,
            softwareVersion,
            softwareVersionString,
            deviceNodeId,
            updateType,
            transferType
        )
    }

    /**
     * Start OTA update with URL (simpler version)
     * Automatically downloads firmware from URL and starts OTA update
     *
     * @param activity android activity
     * @param firmwareUrl firmware download URL
     * @param softwareVersion software version number
     * @param softwareVersionString software version string
     * @param deviceNodeId device node id
     * @param updateType OTA update type
     * @param targetDir target directory for download (optional, default: system temp dir)
     * @param transferType Transfer type (default: 0)
     * @param homeId optional homeId for DeviceController initialization if not already initialized
     */
    suspend fun startOtaUpdateWithUrl(
        activity: FragmentActivity,
        firmwareUrl: String,
        softwareVersion: Long,
        softwareVersionString: String,
        deviceNodeId: Long,
        updateType: Int,
        targetDir: File? = null,
        transferType: Int = 0,
        homeId: String? = null
    ) {
        val deviceController = getControllerOrReportError(activity.applicationContext, homeId) ?: return

        startOtaUpdateWithUrl(
            deviceController,
            activity,
            firmwareUrl,
            softwareVersion,
            softwareVersionString,
            deviceNodeId,
            updateType,
            targetDir,
            transferType
        )
    }

    /**
     * Start OTA update with local firmware file (simpler version)
     * Requires deviceController parameter
     *
     * @param activity android activity
     * @param firmwareFile local firmware file
     * @param softwareVersion software version number
     * @param softwareVersionString software version string
     * @param deviceNodeId device node id
     * @param updateType OTA update type
     * @param transferType Transfer type (default: 0)
     */
    fun startOtaUpdateWithLocalFile(
        deviceController: ChipDeviceController,
        activity: FragmentActivity,
        firmwareFile: File,
        softwareVersion: Long,
        softwareVersionString: String,
        deviceNodeId: Long,
        updateType: Int,
        transferType: Int = 0
    ) {
        // Prepare OTA update
        otaManager.prepareOtaUpdate(
            firmwareFile = firmwareFile,
            firmwareVersion = softwareVersionString,
            firmwareVersionLong = softwareVersion
        )

        // Start update
        otaManager.startOtaUpdate(
            deviceController = deviceController,
            activity = activity,
            deviceNodeId = deviceNodeId,
            providerNodeId = deviceController.controllerNodeId,
            vendorId = MatterConstants.VENDOR_ID
        )
    }

    /**
     * Start OTA update with URL (simpler version)
     * Automatically downloads firmware from URL and starts OTA update
     * Requires deviceController parameter
     *
     * @param deviceController chip device controller instance
     * @param activity android activity
     * @param firmwareUrl firmware download URL
     * @param softwareVersion software version number
     * @param softwareVersionString software version string
     * @param deviceNodeId device node id
     * @param updateType OTA update type
     * @param targetDir target directory for download (optional, default: system temp dir)
     * @param transferType Transfer type (default: 0)
     */
    suspend fun startOtaUpdateWithUrl(
        deviceController: ChipDeviceController,
        activity: FragmentActivity,
        firmwareUrl: String,
        softwareVersion: Long,
        softwareVersionString: String,
        deviceNodeId: Long,
        updateType: Int,
        targetDir: File? = null,
        transferType: Int = 0
    ) {
        try {
            // Download firmware
            val firmwareFile = downloadFromUrl(
                downloadUrl = firmwareUrl,
                softwareVersion = softwareVersion,
                targetDir = targetDir
            )

            if (firmwareFile == null) {
                Logs.e(TAG, "Failed to download firmware from URL")
                callback?.onUpdateFailed(
                    4294902019
                    , "Failed to download firmware from URL"
                )
                return
            }

            // Prepare OTA update
            otaManager.prepareOtaUpdate(
                firmwareFile = firmwareFile,
                firmwareVersion = softwareVersionString
            )

            // Start update
            otaManager.startOtaUpdate(
                deviceController = deviceController,
                activity = activity,
                deviceNodeId = deviceNodeId,
                providerNodeId = deviceController.controllerNodeId,
                vendorId = MatterConstants.VENDOR_ID
            )

            Logs.i(
                TAG, "OTA update process started, " +
                        "softwareVersion=$softwareVersion, " +
                        "softwareVersionString=$softwareVersionString"
            )

        } catch (e: Exception) {
            val errorMsg = "Failed to start OTA update: ${e.message}"
            Logs.e(TAG, errorMsg, e)
            callback?.onUpdateFailed(4294902021, errorMsg)
        }
    }

    /**
     * Download firmware from URL
     * Alternative method when you already have the download URL
     *
     * @param downloadUrl firmware download URL
     * @param softwareVersion software version number
     * @param targetDir target directory for download (optional)
     * @return downloaded firmware file or null if download failed
     */
    private suspend fun downloadFromUrl(
        downloadUrl: String,
        softwareVersion: Long,
        targetDir: File? = null
    ): File? = withContext(Dispatchers.IO) {
        var targetFile: File? = null
        try {
            val fileName = "firmware_$softwareVersion.bin"
            val downloadDir = targetDir ?: File(System.getProperty("java.io.tmpdir"))

            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }

            targetFile = File(downloadDir, fileName)

            Logs.i(TAG, "Downloading firmware from: $downloadUrl")

            // Create OkHttpClient with interceptor to track download progress
            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS) // Longer timeout for file download
                .writeTimeout(300, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val originalResponse = chain.proceed(chain.request())
                    originalResponse.newBuilder()
                        .body(
                            ProgressResponseBody(originalResponse.body!!) { bytesRead, contentLength ->
                                callback?.onFirmwareDownloadProgress(bytesRead, contentLength)
                            }
                        )
                        .build()
                }
                .build()

            val request = Request.Builder()
                .url(downloadUrl)
                .build()

            val response = client.newCall(request).execute()

            if (!response.isSuccessful) {
                val errorMsg = "Download failed: ${response.code} ${response.message}"
                Logs.e(TAG, errorMsg)
                response.close()
                callback?.onFirmwareDownloadFailed(4294902020, "Download failed: ${response.code}")
                return@withContext null
            }

            val responseBody = response.body
            if (responseBody == null) {
                val errorMsg = "Response body is null"
                Logs.e(TAG, errorMsg)
                callback?.onFirmwareDownloadFailed(4294902019, errorMsg)
                return@withContext null
            }

            // Save to file
            targetFile.parentFile?.mkdirs()
            FileOutputStream(targetFile).use { outputStream ->
                responseBody.byteStream().use { inputStream ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = inputStream.read(buffer)
                        if (read == -1) break
                        outputStream.write(buffer, 0, read)
                    }
                }
            }

            Logs.i(
                TAG, "Firmware downloaded successfully: ${targetFile.absolutePath}, " +
                        "size=${targetFile.length()}"
            )

            callback?.onFirmwareDownloadComplete(targetFile)

            targetFile

        } catch (e: IOException) {
            val errorMsg = "Failed to download firmware: ${e.message}"
            Logs.e(TAG, errorMsg, e)
            callback?.onFirmwareDownloadFailed(
                4294902019
                , errorMsg
            )
            if (targetFile?.exists() == true) {
                targetFile.delete()
            }
            null
        } catch (e: Exception) {
            val errorMsg = "Unexpected error during download: ${e.message}"
            Logs.e(TAG, errorMsg, e)
            callback?.onFirmwareDownloadFailed(
                4294902019
                , errorMsg
            )
            if (targetFile?.exists() == true) {
                targetFile.delete()
            }
            null
        }
    }

    /**
     * Get DeviceController or report initialization error to callback
     * If not initialized and homeId is provided, will automatically build it via DeviceControllerInitHelper
     *
     * @param context context for device controller initialization
     * @param homeId optional homeId for DeviceController initialization
     * @return DeviceController instance or null if not available
     */
    private suspend fun getControllerOrReportError(context: Context, homeId: String? = null): ChipDeviceController? {
        if (!DeviceControllerManager.isInitialized()) {
            // 如果传入了homeId，尝试自动构建DeviceController
            if (!homeId.isNullOrBlank()) {
                Logs.i(TAG, "DeviceController not initialized, building via DeviceControllerInitHelper with homeId=$homeId")
                return suspendCoroutine { continuation ->
                    DeviceControllerInitHelper.INSTANCE.initDeviceController(context, homeId, object : IDeviceControllerInitListener {
                        override fun initComplete(resultCode: Int, errorMsg: String?) {
                            if (resultCode == 0 && DeviceControllerManager.isInitialized()) {
                                val controller = try {
                                    DeviceControllerManager.getDeviceController(context)
                                } catch (e: IllegalStateException) {
                                    Logs.e(TAG, "getDeviceController after init failed: ${e.message}", e)
                                    callback?.onUpdateFailed(4294902021, "getDeviceController after init failed: ${e.message}")
                                    null
                                }
                                continuation.resume(controller)
                            } else {
                                val msg = errorMsg ?: "DeviceController init failed, code=$resultCode"
                                Logs.e(TAG, msg)
                                callback?.onUpdateFailed(4294902021, msg)
                                continuation.resume(null)
                            }
                        }
                    })
                }
            }
            // 没有homeId，无法自动构建
            val errorMsg = "DeviceController not initialized (matterInitEntity is null). " +
                    "Please init via DeviceControllerInitHelper first, or pass homeId to build automatically."
            Logs.e(TAG, errorMsg)
            callback?.onUpdateFailed(
                4294902021,
                errorMsg
            )
            return null
        }

        return try {
            DeviceControllerManager.getDeviceController(context)
        } catch (e: IllegalStateException) {
            val errorMsg = "DeviceController not available: ${e.message}"
            Logs.e(TAG, errorMsg, e)
            callback?.onUpdateFailed(
                4294902021,
                errorMsg
            )
            null
        }
    }

    /**
     * Download firmware from Aqara cloud
     *
     * @param firmwareInfo firmware information from cloud
     * @param targetDir target directory for download (optional)
     * @return downloaded firmware file or null if download failed
     */
    suspend fun downloadFirmware(
        firmwareInfo: FirmwareInfo,
        targetDir: File? = null
    ): File? = withContext(Dispatchers.IO) {
        var targetFile: File? = null
        try {
            val fileName = firmwareInfo.fileName ?: "firmware_${firmwareInfo.versionString}.bin"
            val downloadDir = targetDir ?: File(System.getProperty("java.io.tmpdir"))

            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }

            val candidateFile = File(downloadDir, fileName)
            if (!isInsideDirectory(downloadDir, candidateFile)) {
                val errorMsg = "Invalid firmware file name: $fileName"
                Logs.e(TAG, errorMsg)
                callback?.onFirmwareDownloadFailed(4294902019, errorMsg)
                return@withContext null
            }

            targetFile = candidateFile

            Logs.i(TAG, "Downloading firmware to: ${targetFile.absolutePath}")

            // Create OkHttpClient with interceptor to track download progress
            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS) // Longer timeout for file download
                .writeTimeout(300, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val originalResponse = chain.proceed(chain.request())
                    originalResponse.newBuilder()
                        .body(
                            ProgressResponseBody(originalResponse.body!!) { bytesRead, contentLength ->
                                callback?.onFirmwareDownloadProgress(bytesRead, contentLength)
                            }
                        )
                        .build()
                }
                .build()

            val request = Request.Builder()
                .url(firmwareInfo.downloadUrl)
                .build()

            val response = client.newCall(request).execute()

            if (!response.isSuccessful) {
                val errorMsg = "Download failed: ${response.code} ${response.message}"
                Logs.e(TAG, errorMsg)
                response.close()
                callback?.onFirmwareDownloadFailed(4294902020, "Download failed: ${response.code}")
                return@withContext null
            }

            val responseBody: ResponseBody? = response.body
            if (responseBody == null) {
                val errorMsg = "Response body is null"
                Logs.e(TAG, errorMsg)
                callback?.onFirmwareDownloadFailed(4294902019, errorMsg)
                return@withContext null
            }

            // Save to file
            targetFile.parentFile?.mkdirs()
            FileOutputStream(targetFile).use { outputStream ->
                responseBody.byteStream().use { inputStream ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = inputStream.read(buffer)
                        if (read == -1) break
                        outputStream.write(buffer, 0, read)
                    }
                }
            }

            Logs.i(
                TAG, "Firmware downloaded successfully: ${targetFile.absolutePath}, " +
                        "size=${targetFile.length()}"
            )

            callback?.onFirmwareDownloadComplete(targetFile)

            targetFile

        } catch (e: IOException) {
            val errorMsg = "Failed to download firmware: ${e.message}"
            Logs.e(TAG, errorMsg, e)
            callback?.onFirmwareDownloadFailed(
                4294902019
                , errorMsg
            )
            if (targetFile?.exists() == true) {
                targetFile.delete()
            }
            null
        } catch (e: Exception) {
            val errorMsg = "Unexpected error during download: ${e.message}"
            Logs.e(TAG, errorMsg, e)
            callback?.onFirmwareDownloadFailed(
                4294902019
                , errorMsg
            )
            if (targetFile?.exists() == true) {
                targetFile.delete()
            }
            null
        }
    }

    private fun isInsideDirectory(dir: File, file: File): Boolean {
        val basePath = dir.canonicalFile.path
        val targetPath = file.canonicalFile.path
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return targetPath.startsWith(prefix) && targetPath.length > prefix.length
    }

    /**
     * Query firmware info from Aqara cloud
     *
     * @param did device id for querying firmware info
     * @return FirmwareInfo object from cloud or null if query failed
     */
    @SuppressLint("CheckResult")
    suspend fun queryFirmwareInfo(
        did: String
    ): FirmwareInfo? = withContext(Dispatchers.IO) {
        try {
            Logs.i(TAG, "Querying firmware info for DID: $did")

            val response = suspendCoroutine<ApiResponseWithJava<MutableList<FirmwareInfoEntity>>> { continuation ->
                matterRepository.queryFirmwareInfo(did).subscribe(
                    { apiResponse ->
                        continuation.resume(apiResponse)
                    },
                    { error ->
                        continuation.resumeWithException(error)
                    }
                )
            }

            if (response.isSuccess && response.data != null && response.data!!.isNotEmpty()) {
                // Get the first firmware info from the list
                val firmwareInfoEntity = response.data!![0]
                
                // Convert FirmwareInfoEntity to FirmwareInfo
                val firmwareInfo = FirmwareInfo(
                    version = firmwareInfoEntity.version,
                    versionString = firmwareInfoEntity.versionString,
                    downloadUrl = firmwareInfoEntity.downloadUrl ?: "",
                    fileSize = firmwareInfoEntity.fileSize ?: 0L,
                    fileName = firmwareInfoEntity.fileName,
                    firmwareInfoEntity.description,
                    firmwareInfoEntity.forceUpdate ?: false,
                    md5 = firmwareInfoEntity.md5,
                    sha256 = firmwareInfoEntity.sha256,
                    vendorId = firmwareInfoEntity.vendorId,
                    productId = firmwareInfoEntity.productId
                )

                Logs.i(
                    TAG, "Firmware info queried: " +
                            "version=${firmwareInfo.versionString}, " +
                            "url=${firmwareInfo.downloadUrl}"
                )

                callback?.onFirmwareInfoQueried(firmwareInfo)
                return@withContext firmwareInfo
            } else {
                Logs.w(TAG, "No firmware info found for DID: $did")
                callback?.onFirmwareInfoQueried(null)
                return@withContext null
            }
        } catch (e: Exception) {
            val errorMsg = "Failed to query firmware info: ${e.message}"
            Logs.e(TAG, errorMsg, e)
            callback?.onFirmwareInfoQueried(null)
            return@withContext null
        }
    }

    /**
     * Set OTA update callback
     */
    fun setOtaCallback(callback: AqaraOtaCallback?) {
        this.callback = callback
        otaManager.setOtaUpdateCallback(callback)
    }

    /**
     * Stop OTA update
     */
    fun stopOTA() {
        otaManager.stopOta()
        Logs.i(TAG, "stopOTA() called")
    }
}
