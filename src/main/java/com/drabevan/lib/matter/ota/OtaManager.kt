/*
 * Drives a firmware upgrade of a Matter device, with this controller acting as the OTA provider. A
 * caller stores the image with prepareOtaUpdate and may then check hasUpdateAvailable. It then
 * calls startOtaUpdate, which runs one coroutine that reads the device's software version, starts
 * the provider through the device controller and sends AnnounceOTAProvider to tell the device
 * where the provider is. stopOta cancels that coroutine and clears the provider sessions. The
 * single instance's firmware fields, the volatile stop flag checked between steps, the current Job
 * and the callback that receives version and failure reports are shared across calls, and
 * callback-based cluster calls are turned into suspend functions on the IO dispatcher.
 */
package com.drabevan.lib.matter.ota

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import chip.devicecontroller.ChipClusters
import chip.devicecontroller.ChipDeviceController
import chip.devicecontroller.ReportCallback
import chip.devicecontroller.model.ChipAttributePath
import chip.devicecontroller.model.ChipEventPath
import chip.devicecontroller.model.NodeState
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.lib.matter.utils.VersionUtils
import java.io.File
import java.util.Optional
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * OTA管理器
 * 用于管理Matter设备的OTA固件升级
 */
class OtaManager private constructor() {
    
    /**
     * Holds the log tag, the default endpoint and the lazily created single instance.
     */
    companion object {
        private const val TAG = "OtaManager"
        /**
         * This endpoint is used by every cluster call here when the caller passes none.
         */
        private const val DEFAULT_OTA_ENDPOINT = 0
        
        /**
         * Volatile, so a thread that sees a non-null instance outside the lock also sees it fully
         * built.
         */
        @Volatile
        private var instance: OtaManager? = null
        
        /**
         * Double-checked locking: the unlocked read serves the common case, and the second check
         * inside synchronized stops two threads that both saw null from building two managers. The
         * constructor is private, so the object returned here is the only OtaManager.
         */
        fun getInstance(): OtaManager {
            return instance ?: synchronized(this) {
                instance ?: OtaManager().also { instance = it }
            }
        }
    }
    
    // 固件文件
    var firmwareFile: File? = null
        /**
         * Changed only through prepareOtaUpdate, so the file and both version fields are set
         * together.
         */
        private set
    
    // 固件版本号（字符串格式）
    var firmwareVersion: String? = null
        /**
         * hasUpdateAvailable compares this string form, while startOtaUpdate compares the Long
         * form below.
         */
        private set
    
    // 固件版本号（Long格式，用于版本比较）
    private var firmwareVersionLong: Long? = null
    
    // OTA协程Job
    private var otaJob: Job? = null
    
    // OTA停止标志
    @Volatile
    private var otaStopped: Boolean = false
    
    // OTA升级回调
    var otaCallback: OtaUpdateCallback? = null
        /**
         * Every use of it is a safe call, so while it is null the notifications are simply
         * dropped.
         */
        private set
    
    /**
     * Only one listener is held, so the latest call wins and passing null detaches it.
     */
    fun setOtaUpdateCallback(otaCallback: OtaUpdateCallback?) {
        this.otaCallback = otaCallback
    }
    
    /**
     * OTA升级回调接口
     */
    interface OtaUpdateCallback {
        /**
         * 查询到当前版本
         * @param currentVersion 当前版本号（Long格式）
         */
        fun onCurrentVersionQueried(currentVersion: Long?)
        
        fun onApply()
        
        /**
         * OTA升级进度
         * @param percent 进度百分比
         * @param imageOffset 已传输的字节数
         * @param imageSize 总字节数
         */
        fun onProgressUpdate(percent: Int, imageOffset: Long, imageSize: Long)
        
        /**
         * OTA升级完成
         */
        fun onUpdateComplete()
        
        /**
         * OTA升级失败
         * @param errorCode 错误码
         * @param errorMessage 错误信息
         */
        fun onUpdateFailed(errorCode: Long, errorMessage: String)
    }
    
    /**
     * 向设备发送AnnounceOTAProvider通知，告知设备OTA Provider的信息
     * @param context Context
     * @param deviceNodeId 需要升级的设备节点ID
     * @param providerNodeId 提供者节点ID
     * @param vendorId 提供者所属公司的厂商ID
     * @param announcementReason 通知设备进行OTA升级的原因（默认为1）
     * @param sessionMetadataForNode 传递给指定node的metadata（可选）
     * @param endpointId 提供OTA provider服务的endpoint（默认为0）
     * @return true表示成功，false表示失败
     */
    suspend fun announceOtaProvider(
        context: Context,
        deviceNodeId: Long,
        providerNodeId: Long,
        vendorId: Int,
        announcementReason: Int = 1,
        sessionMetadataForNode: ByteArray? = null,
        endpointId: Int = DEFAULT_OTA_ENDPOINT
    ): Boolean = withContext(Dispatchers.IO) {
        // An exception before the callback is set up, such as failing to get the device pointer or
        // build the cluster, is logged and becomes false, so callers get one boolean instead of an
        // exception.
        try {
            val connectedDevicePointer = DeviceControllerManager.getConnectedDevicePointer(context, deviceNodeId).toLong()
            val otaCluster = ChipClusters.OtaSoftwareUpdateRequestorCluster(
                connectedDevicePointer,
                endpointId
            )
            
            // suspendCoroutine parks the IO coroutine until the cluster answers, and both callback
            // paths resume with a value, so an error reported by the device is also returned as
            // false rather than thrown.
            return@withContext suspendCoroutine { continuation ->
                otaCluster.announceOTAProvider(
                    object : ChipClusters.DefaultClusterCallback {
                        override fun onSuccess() {
                            Logs.i(TAG, "Announce OTA Provider success")
                            continuation.resume(true)
                        }
                        
                        override fun onError(error: Exception?) {
                            Logs.e(TAG, "Error announcing OTA provider: ${error?.message}")
                            continuation.resume(false)
                        }
                    },
                    providerNodeId,
                    vendorId,
                    announcementReason,
                    if (sessionMetadataForNode != null) Optional.of(sessionMetadataForNode) else Optional.empty(),
                    endpointId
                )
            }
        } catch (e: Exception) {
            Logs.e(TAG, "Error announcing OTA provider: ${e.message}")
            false
        }
    }
    
    /**
     * 检查设备是否有可用更新
     * @param vendorId 厂商ID（未使用）
     * @param productId 产品ID（未使用）
     * @param softwareVersion 当前设备的软件版本号（用于版本检测）
     * @return true表示有可用更新，false表示没有可用更新
     */
    fun hasUpdateAvailable(
        vendorId: Int,
        productId: Int,
        softwareVersion: String?
    ): Boolean {
        // The flag stays true after stopOta until the next startOtaUpdate resets it, so no update
        // is offered in between.
        if (otaStopped) {
            return false
        }
        
        // 固件文件存在且固件版本更大时才有可用更新
        val firmware = firmwareFile
        // Needs a prepared file that still exists on disk and a prepared version that VersionUtils
        // judges greater than the device's; for example, with nothing prepared the result is false
        // whatever the device reports.
        return firmware != null && firmware.exists() &&
                VersionUtils.isVersionGreater(firmwareVersion, softwareVersion)
    }
    
    /**
     * 准备OTA升级（设置固件文件和版本号）
     * @param firmwareFile 固件文件
     * @param firmwareVersion 固件版本号（字符串格式，用于版本检测）
     * @param firmwareVersionLong 固件版本号（Long格式，用于版本比较，可选）
     */
    fun prepareOtaUpdate(firmwareFile: File, firmwareVersion: String?, firmwareVersionLong: Long? = null) {
        // Overwrites any earlier preparation, and leaving out the Long version turns off the
        // already-latest check in startOtaUpdate.
        this.firmwareFile = firmwareFile
        this.firmwareVersion = firmwareVersion
        this.firmwareVersionLong = firmwareVersionLong
        Logs.i(TAG, "Prepared OTA update: file=${firmwareFile.name}, version=$firmwareVersion, versionLong=$firmwareVersionLong")
    }
    
    /**
     * 查询当前固件版本
     * 读取BasicInformation集群的softwareVersion属性
     * @param deviceController 设备控制器
     * @param context Context
     * @param deviceNodeId 设备节点ID
     * @param endpointId 端点ID（默认为0）
     * @return 当前版本号（Long格式）
     */
    suspend fun queryCurrentVersion(
        deviceController: ChipDeviceController,
        context: Context,
        deviceNodeId: Long,
        endpointId: Int = DEFAULT_OTA_ENDPOINT
    ): Long? = withContext(Dispatchers.IO) {
        // Fetched outside the try below, so a failure to get the device pointer leaves this
        // function as a plain exception instead of going through the continuation.
        val connectedDevicePointer = DeviceControllerManager.getConnectedDevicePointer(context, deviceNodeId).toLong()
        
        // Every outcome of the read resumes the continuation, either with the version or with an
        // exception, so callers must be ready to catch.
        return@withContext suspendCoroutine { continuation ->
            try {
                // BasicInformation集群ID = 40 (0x0028)
                val basicInfoClusterId = 40L
                // softwareVersion属性ID = 9 (0x0009)
                val softwareVersionAttrId = 9L
                
                // A single concrete path: the given endpoint, the BasicInformation cluster and its
                // softwareVersion attribute.
                val attributePath = ChipAttributePath.newInstance(
                    endpointId,
                    basicInfoClusterId,
                    softwareVersionAttrId
                )
                
                // 使用readAttributePath读取属性
                deviceController.readAttributePath(
                    object : ReportCallback {
                        override fun onError(
                            attributePath: ChipAttributePath?,
                            eventPath: ChipEventPath?,
                            ex: Exception
                        ) {
                            Logs.e(TAG, "Failed to query current version: ${ex.message}")
                            continuation.resumeWithException(
                                Exception("Failed to query current version: ${ex.message}")
                            )
                        }
                        
                        // The report is walked endpoint, then cluster, then attribute. A missing
                        // level at any point yields null and the not-found exception.
                        override fun onReport(nodeState: NodeState?) {
                            try {
                                // 从NodeState中获取softwareVersion属性
                                val softwareVersionState = nodeState
                                    ?.getEndpointStates()?.get(endpointId)
                                    ?.getClusterStates()?.get(basicInfoClusterId)
                                    ?.getAttributeState(softwareVersionAttrId)
                                
                                // The value is converted through its string form, so a numeric 7
                                // becomes 7L, while a non-numeric value throws
                                // NumberFormatException, which the catch below passes on.
                                val currentVersionLong = softwareVersionState?.getValue()?.toString()?.toLong()
                                if (currentVersionLong != null) {
                                    Logs.i(TAG, "Current version: $currentVersionLong")
                                    // The callback hears the version before the suspended caller
                                    // resumes with it.
                                    otaCallback?.onCurrentVersionQueried(currentVersionLong)
                                    continuation.resume(currentVersionLong)
                                } else {
                                    continuation.resumeWithException(
                                        Exception("SoftwareVersion attribute not found")
                                    )
                                }
                            } catch (e: Exception) {
                                Logs.e(TAG, "Error parsing version: ${e.message}")
                                continuation.resumeWithException(e)
                            }
                        }
                    },
                    connectedDevicePointer,
                    listOf(attributePath),
                    0  // minInterval
                )
            } catch (e: Exception) {
                Logs.e(TAG, "Error querying current version: ${e.message}")
                continuation.resumeWithException(e)
            }
        }
    }
    
    /**
     * 查询当前升级状态
     * 读取OTA Requestor集群的updateState属性
     * @param context Context
     * @param deviceNodeId 设备节点ID
     * @param endpointId 端点ID（默认为0）
     * @return 当前的更新状态
     */
    suspend fun queryUpdateState(
        context: Context,
        deviceNodeId: Long,
        endpointId: Int = DEFAULT_OTA_ENDPOINT
    ): Int = withContext(Dispatchers.IO) {
        // Unlike announceOtaProvider, setup failures here are logged and rethrown, so the caller
        // has to handle them.
        try {
            val connectedDevicePointer = DeviceControllerManager.getConnectedDevicePointer(context, deviceNodeId).toLong()
            val otaCluster = ChipClusters.OtaSoftwareUpdateRequestorCluster(
                connectedDevicePointer,
                endpointId
            )
            
            // Resumes with the raw integer updateState read from the requestor cluster, or with an
            // exception on error.
            return@withContext suspendCoroutine { continuation ->
                otaCluster.readUpdateStateAttribute(
                    object : ChipClusters.IntegerAttributeCallback {
                        override fun onSuccess(value: Int) {
                            continuation.resume(value)
                        }
                        
                        override fun onError(error: Exception?) {
                            continuation.resumeWithException(
                                Exception("Failed to query current version: ${error?.message}")
                            )
                        }
                    }
                )
            }
        } catch (e: Exception) {
            Logs.e(TAG, "Error querying update state: ${e.message}")
            throw e
        }
    }
    
    /**
     * 启动OTA升级流程
     * 流程：1. 查询当前版本 -> 2. 启动OTA Provider -> 3. 通过AnnounceOTAProvider通知设备 -> 4. 等待设备调用QueryImage
     * @param deviceController 设备控制器
     * @param activity FragmentActivity（使用其lifecycleScope）
     * @param deviceNodeId 设备节点ID
     * @param providerNodeId Provider设备的节点ID
     * @param vendorId 提供者所属公司的厂商ID
     * @param endpointId 端点ID（默认为0）
     */
    fun startOtaUpdate(
        deviceController: ChipDeviceController,
        activity: FragmentActivity,
        deviceNodeId: Long,
        providerNodeId: Long,
        vendorId: Int,
        endpointId: Int = DEFAULT_OTA_ENDPOINT
    ) {
        // Checked before anything is launched, so a missing image fails at once through the
        // callback, without touching the stop flag or the current job.
        if (firmwareFile == null || !firmwareFile!!.exists()) {
            otaCallback?.onUpdateFailed(4294902019L, "固件文件不存在")
            return
        }
        
        // 重置OTA停止标志
        otaStopped = false
        
        // 如果有旧的Job，先取消
        otaJob?.cancel()
        
        // 使用lifecycleScope在协程中执行OTA流程
        otaJob = activity.lifecycleScope.launch {
            // lifecycleScope ties the run to the activity, so destroying the activity cancels the
            // job as stopOta does. Each otaStopped check lets a stop issued between steps end the
            // run before the next device call.
            try {
                // 0. 先获取当前版本号，判断是否需要升级
                if (otaStopped) return@launch
                // Failures here, such as a missing or unparsable attribute, fall into the catch
                // below and are reported as a start failure.
                val currentVersionLong = queryCurrentVersion(deviceController, activity, deviceNodeId, endpointId)
                if (otaStopped) return@launch
                
                // 比较当前版本和待升级版本
                if (firmwareVersionLong != null && currentVersionLong != null && currentVersionLong >= firmwareVersionLong!!) {
                    // 当前版本大于等于待升级版本，不需要升级
                    otaCallback?.onUpdateFailed(
                        4294902021L,
                        "设备已是最新版本"
                    )
                    // The upgrade is skipped only when both Long versions are known and the device
                    // is not behind. A current version of 5 against firmware 5 or 4 stops here, 4
                    // against 5 continues, and an unknown value on either side always continues.
                    return@launch
                }
                
                if (otaStopped) return@launch
                
                // 1. 初始化OtaProviderServer并设置到OtaProviderHandler
                val otaProviderServer = OtaProviderServer.getInstance()
                val otaProviderHandler = OtaProviderHandler.getInstance()
                // instance is this same object (see getInstance), and it is handed to the server
                // with the handler before the provider starts.
                otaProviderServer.initialize(instance, otaProviderHandler)
                Logs.i(TAG, "OtaProviderServer initialized successfully")
                
                // 2. 注册OTA Provider（传递delegate实例）
                val delegate = OtaProviderDelegateImpl()
                Logs.i(TAG, "Registering OTA Provider Delegate: ${delegate.hashCode()}")
                Logs.i(TAG, "OtaProviderServer instance: ${otaProviderServer.hashCode()}")
                Logs.i(TAG, "OtaProviderHandler instance: ${otaProviderHandler.hashCode()}")
                
                // The delegate built just above is registered with the controller, and a new one
                // is made on every start.
                deviceController.startOTAProvider(delegate)
                Logs.i(TAG, "startOTAProvider() called, delegate registered")
                
                // 等待一小段时间，确保delegate已注册
                kotlinx.coroutines.delay(100)
                
                // Checked after the 100 ms pause, so a stop issued during it prevents the
                // announcement.
                if (otaStopped) return@launch
                
                // 3. 发送AnnounceOTAProvider通知，告知设备OTA Provider的信息
                val announceSuccess = announceOtaProvider(
                    context = activity,
                    deviceNodeId = deviceNodeId,
                    providerNodeId = providerNodeId,
                    vendorId = vendorId,
                    announcementReason = 1,
                    sessionMetadataForNode = null,
                    endpointId = endpointId
                )
                
                // A false result covers both errors reported by the device and local setup
                // failures inside announceOtaProvider.
                if (!announceSuccess) {
                    otaCallback?.onUpdateFailed(4294902020L, "通知设备失败")
                    return@launch
                }
                
                // The coroutine ends after these logs. This method reports no success itself, and
                // nothing in it waits for QueryImage.
                Logs.i(TAG, "OTA update process started. Device will request update.")
                Logs.i(TAG, "Waiting for device to call QueryImage...")
                Logs.i(TAG, "Note: Device should automatically call QueryImage after receiving AnnounceOTAProvider")
                Logs.i(TAG, "If no QueryImage is received, check:")
                Logs.i(TAG, "  1. Device logs for QueryImage requests")
                Logs.i(TAG, "  2. Matter SDK logs (filter by 'OTA' or 'QueryImage')")
                Logs.i(TAG, "  3. Network connectivity between device and controller")

                
            } catch (e: Exception) {
                // Cancellation from stopOta, a newer startOtaUpdate or the lifecycle is rethrown
                // so it is not reported as a start failure, since stopOta sends its own Cancelled
                // report.
                if (e is CancellationException) throw e
                otaCallback?.onUpdateFailed(
                    4294902021L,
                    "升级启动失败: ${e.message}"
                )
                Logs.e(TAG, "Error starting OTA update: ${e.message}", e)
            }
        }
    }
    
    /**
     * 停止OTA升级
     */
    fun stopOta() {
        // Repeated calls do nothing until startOtaUpdate resets the flag, so Cancelled is reported
        // at most once between starts.
        if (otaStopped) return
        
        // Set first so the flag checks in the launched coroutine stop it, even at a point that
        // does not react to cancellation.
        otaStopped = true
        
        // 取消协程Job
        otaJob?.cancel()
        otaJob = null
        
        // 清理OtaProviderServer的所有session
        val otaProviderServer = OtaProviderServer.getInstance()
        // Provider sessions are cleared even when no run was active.
        otaProviderServer.clearAllSessions()
        
        Logs.i(TAG, "OTA stopped")
        
        // 调用失败回调，通知OTA已停止
        otaCallback?.onUpdateFailed(
            4294902021L,
            "Cancelled"
        )
    }
}
