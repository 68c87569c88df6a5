/*
 * Connects to a device over BLE or over Wi-Fi mDNS, authenticates it and reads or writes traits
 * through the MPDataManager that the connection returns. Each transport API takes callbacks, and
 * the suspend functions wrap them with suspendCancellableCoroutine. deviceConnect records
 * deviceEntity, picks magicPairConnectType and stores magicPairManager. deviceAuthentication and
 * the trait flows then read that shared state, so the connection should be made first.
 * queryWithResponse runs checkTunnelState first, which can ask for permissions, rescan, reconnect
 * and re-authenticate before any trait is read. onCleared stops scanning and disconnects.
 */
package com.drabevan.module.smart_connect.magicpair

import android.Manifest
import android.annotation.SuppressLint
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.evririo.aqara.common.ui.loading.LoadingDialog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.R
import com.drabevan.module.smart_connect.exception.getAccessErrorMessage
import com.drabevan.module.smart_connect.extensions.safeLaunch
import com.drabevan.module.smart_connect.icallback.CborDataFormat
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairTransmissionMode
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairMDNSBroadcastEntity
import com.drabevan.module.smart_connect.model.ble.AqaraBleManager
import com.drabevan.module.smart_connect.model.ble.callback.MPDataManager
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.wifi.AqaraUDPManager
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class MagicPairConnectViewModel : BaseViewModel() {

    /**
     * Set by deviceConnect and by a scan result in checkTunnelState. Authentication reads its
     * isPaired() to pick the first authentication argument.
     */
    var deviceEntity: ABroadcastEntity? = null
        private set

    /**
     * Null until a connection succeeds. While it is null, deviceAuthentication and
     * queryWithResponse answer with error 10003 instead of talking to the device.
     */
    var magicPairManager: MPDataManager? = null
        private set
    private val aqaraUDPManager by lazy { AqaraUDPManager() }
    /**
     * The BLE manager is always constructed on the main thread. When first touched from another
     * thread, runBlocking blocks that thread until construction on Main finishes.
     */
    private val aqaraBLEManager by lazy {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AqaraBleManager(applicationContext)
        } else {
            runBlocking(Dispatchers.Main) {
                AqaraBleManager(applicationContext)
            }
        }
    }
    /**
     * Lazy shared connectors returned by iMagicPairConnect, so repeated accesses for one transport
     * reuse one instance.
     */
    private val mpConnectBle by lazy { MagicPairConnectBLE(aqaraBLEManager) }
    private val mpConnectMdns by lazy { MagicPairConnectMNDS(aqaraUDPManager) }
    /**
     * Public and mutable, and it defaults to BLE. deviceConnect overwrites it from the entity
     * type.
     */
    var magicPairConnectType: MagicPairTransmissionMode = MagicPairTransmissionMode.BLE
    
    /**
     * Empty string when no manager is connected, which is also the default did for the trait
     * calls.
     */
    val deviceId: String get() = magicPairManager?.did ?: ""

    /**
     * 设备连接时看是什么协议
     * */
    private val iMagicPairConnect: IMagicPairConnect<MPDataManager>
        get() = when (magicPairConnectType) {
            // Evaluated on every access, so changing magicPairConnectType switches connectors at
            // once. WIFI maps to mDNS and every other mode maps to BLE.
            MagicPairTransmissionMode.WIFI -> {
                mpConnectMdns
            }
            else -> {
                mpConnectBle
            }
        }

    /**
     * 设备鉴权
     */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun deviceAuthentication(
        entity: ABroadcastEntity,
        did: String?,
        success: () -> Unit,
        fail: (errorCode: Int, message: String?) -> Unit
    ) {
        // Passes true when the entity is not yet paired.
        magicPairManager?.authentication(!entity.isPaired(), did, success, fail)
    }

    /**
     * Runs on Main.immediate and resumes only while the continuation is active, so a cancelled
     * call ignores late callbacks. Success carries empty strings. A failure becomes NETWORK_ERROR,
     * with the code as errorCode and its localized message or an empty string.
     */
    suspend fun deviceIdentify(accessDeviceEntity: ABroadcastEntity): ApiResponseWithJava<String?> =
        withContext(Dispatchers.Main.immediate) {
            suspendCancellableCoroutine { continuation ->
                deviceIdentify(accessDeviceEntity, {
                    if (continuation.isActive) {
                        continuation.resume(
                            ApiResponseWithJava.success("", "", "")
                        )
                    }
                }) { e ->
                    if (continuation.isActive) {
                        val message = applicationContext.getAccessErrorMessage(e)
                        continuation.resume(
                            ApiResponseWithJava(
                                e,
                                message ?: "",
                                "",
                                null,
                                ApiResponseWithJava.Status.NETWORK_ERROR
                            )
                        )
                    }
                }
            }
        }


    fun deviceIdentify(
        accessDeviceEntity: ABroadcastEntity,
        success: () -> Unit,
        fail: (errorCode: Int) -> Unit
    ) {
        // Builds a new connector for this call rather than using the shared lazy ones, and never
        // touches deviceEntity, magicPairManager or magicPairConnectType.
        val iMagicPairConnect: IMagicPairConnect<MPDataManager> = if (accessDeviceEntity is MagicPairMDNSBroadcastEntity) {
            MagicPairConnectMNDS(aqaraUDPManager)
        } else {
            MagicPairConnectBLE(aqaraBLEManager)
        }
        iMagicPairConnect.connectDevice(
            accessDeviceEntity,
            { dataManager ->
                viewModelScope.safeLaunch(
                    onError = {
                        fail(-1)
                    },
                    onFinally = {
                        iMagicPairConnect.disconnected()
                    }) {
                    // Sends the DEVICE_IDENTIFY command with an empty channel. The onError handler
                    // given to safeLaunch reports -1, and the onFinally handler disconnects this
                    // call's connector.
                    val writeBytes = BleCommand.DEVICE_IDENTIFY.bytes
                    val channelNo = ByteArray(0)
                    dataManager.writeByCoroutine(writeBytes, channelNo)
                    success()
                }
            },
            { errorCode, _ ->
                fail(errorCode)
            }
        )
    }

    /**
     * Resolves with error 10003 when no manager or no entity is stored. Otherwise it
     * authenticates, sending true when the entity is unpaired.
     */
    suspend fun deviceAuthentication(did: String?): ApiResponseWithJava<String?> =
        suspendCancellableCoroutine { continuation ->
            val magicPairManager = magicPairManager
            if (magicPairManager == null) {
                if (continuation.isActive) {
                    continuation.resume(
                        ApiResponseWithJava.apiError(
                            10003,
                            "magicPairManager is null",
                            null
                        )
                    )
                }
            } else if (deviceEntity == null) {
                if (continuation.isActive) {
                    continuation.resume(
                        ApiResponseWithJava.apiError(
                            10003,
                            "deviceEntity is null",
                            null
                        )
                    )
                }
            } else {
                magicPairManager.authentication(
                    !(deviceEntity?.isPaired() ?: false),
                    did,
                    {
                        if (continuation.isActive) {
                            // The success result carries the current deviceId as data.
                            continuation.resume(
                                ApiResponseWithJava.success("", "", deviceId)
                            )
                        }
                    },
                    { code, message ->
                        if (continuation.isActive) {
                            // A blank device message is replaced by the localized message for the
                            // code, or by an empty string when none exists.
                            continuation.resume(
                                ApiResponseWithJava.apiError(
                                    code,
                                    message.orEmpty()
                                        .ifBlank { applicationContext.getAccessErrorMessage(code) ?: "" },
                                    null
                                )
                            )
                        }
                    }
                )
            }
        }

    /**
     * When the transport is not enabled, it asks for permissions and retries itself only once they
     * are granted. A denial calls neither callback; with no current activity it fails with -1.
     */
    private fun checkTunnelState(did: String?, success: () -> Unit, fail: (code: Int, msg: String?) -> Unit) {
        // Captured once, so every later step uses the same transport even if magicPairConnectType
        // changes meanwhile.
        val magicPairConnect = iMagicPairConnect
        if (!magicPairConnect.isEnabled()) {
            // BLE asks for the GPS and BLE permission groups, while Wi-Fi asks for the GPS group
            // plus ACCESS_WIFI_STATE.
            if (magicPairConnect is MagicPairConnectBLE) {
                val activity = AppManager.instance.getCurrentActivity()
                activity?.let {
                    // On grant it calls itself again, so a transport still disabled after the
                    // grant triggers another request.
                    it.requestPermission(
                        *(PermissionUtils.PERMISSIONS_GPS_GROUP + PermissionUtils.PERMISSIONS_BLE_GROUP),
                        onGranted = { _ ->
                            checkTunnelState(did, success, fail)
                        }
                    )
                } ?: fail(-1, null)
            } else {
                val activity = AppManager.instance.getCurrentActivity()
                activity?.let {
                    it.requestPermission(
                        *(PermissionUtils.PERMISSIONS_GPS_GROUP + Manifest.permission.ACCESS_WIFI_STATE),
                        onGranted = { _ ->
                            checkTunnelState(did, success, fail)
                        }
                    )
                } ?: fail(-1, null)
            }
        } else {
            // Enabled but not linked: it scans and connects behind a modal loading dialog, which
            // needs a current activity.
            if (!magicPairConnect.isConnected()) {
                val activity = AppManager.instance.getCurrentActivity() ?: return fail(-1, null)
                val dialog = LoadingDialog(activity)
                dialog.setMessage(activity.getString(R.string.bluetooth_adding))
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // Cancelling stops the scan, drops the link and reports a failure.
                dialog.setOnCancelListener {
                    Logs.d("canceled -- 用户取消弹窗，停止扫描或者断开连接")
                    magicPairConnect.stopScanner()
                    magicPairConnect.disconnected()
                    fail(-1, null)
                }
                // Only scanned devices that match did are accepted. The scan result is stored as
                // deviceEntity before success uses it with !!. Success also stores the new
                // manager, sets its did to the given value or an empty string, and authenticates
                // with a null did.
                magicPairConnect.scanAndConnectDevice(
                    {
                        it.filterDeviceId(did)
                    },
                    scanResult = {
                        deviceEntity = it
                    },
                    success = {
                        magicPairManager = it
                        it.did = did ?: ""
                        deviceAuthentication(deviceEntity!!, null, {
                            // The dialog is dismissed on both the authentication result and the
                            // connect failure before the caller is notified.
                            dialog.dismiss()
                            success()
                        }, { code, msg ->
                            dialog.dismiss()
                            fail(code, msg)
                        })
                    },
                    fail = { code, msg ->
                        dialog.dismiss()
                        fail(code, msg)
                    })
            } else {
                // An existing connection succeeds straight away, with no new authentication.
                success()
            }
        }
    }

    /**
     * Same wrapping as deviceIdentify. The failure code and message are kept as they are under
     * NETWORK_ERROR status.
     */
    private suspend fun checkTunnelStateSuspend(did: String?): ApiResponseWithJava<Unit> =
        withContext(Dispatchers.Main.immediate) {
            suspendCancellableCoroutine { continuation ->
                checkTunnelState(did, {
                    if (continuation.isActive) {
                        continuation.resume(ApiResponseWithJava.success("", "", Unit))
                    }
                }) { code, msg ->
                    if (continuation.isActive) {
                        continuation.resume(
                            ApiResponseWithJava(
                                code,
                                msg,
                                "",
                                null,
                                ApiResponseWithJava.Status.NETWORK_ERROR
                            )
                        )
                    }
                }
            }
        }

    /**
     * Writes CmdParams(traitType, requestCode.toString()) to trait 1.171.35002 and suspends until
     * the first emission that is an error or contains 1.171.35003.
     */
    suspend fun queryVerifyDeviceAuthenticity(
        traitType: Int,
        requestCode: Any,
        did: String = deviceId
    ): ApiResponseWithJava<CborDataFormat.CmdParams> {
        val response = writeWithResponse(
            mutableListOf(
                TraitEntity("1.171.35002", CborDataFormat.CmdParams(traitType, requestCode.toString()))
            ),
            listOf("1.171.35003"),
            did
        ).first()
        // On success, data is the answer converted to CmdParams, or null when the trait is missing
        // or conversion throws. On failure, only the status is copied.
        return if (response.isSuccess()) {
            // Take the answer trait and convert its value to CmdParams, null if conversion fails
            val params = response.data?.firstOrNull { it.path == "1.171.35003" }?.let { entity ->
                runCatching {
                    val value = entity.value
                    if (value is CborDataFormat.CmdParams) {
                        value
                    } else {
                        // A value of any other type is converted through a JSON round trip into
                        // CmdParams.
                        value?.toJson()?.toBean(CborDataFormat.CmdParams::class.java)
                    }
                }.onFailure { it.printStackTrace() }.getOrNull()
            }
            val result: ApiResponseWithJava<CborDataFormat.CmdParams> = ApiResponseWithJava.copyStatus(response)
            result.data = params
            result
        } else {
            ApiResponseWithJava.copyStatus(response)
        }
    }

    /**
     * Reads use type 5 by default, while the write functions pass 3.
     */
    fun queryWithResponse(
        traits: List<TraitEntity>,
        did: String = deviceId,
        type: Int = 5
    ): Flow<ApiResponseWithJava<List<TraitEntity>>> {
        // The tunnel check comes first and emits only a status copy without data. flatMapConcat
        // then turns it into the device flow.
        return flow<ApiResponseWithJava<List<TraitEntity>>> {
            val checkTunnelState = checkTunnelStateSuspend(did)
            emit(ApiResponseWithJava.copyStatus(checkTunnelState))
        }.flatMapConcat { java ->
            val magicPairManager = magicPairManager
            if (magicPairManager == null) {
                flowOf(
                    ApiResponseWithJava.apiError(
                        10003,
                        "magicPairManager is null",
                        null
                    )
                )
            } else {
                // Only a successful check reaches readTrait. An error gets a localized message
                // when its own is blank, and a status that is neither success nor error passes
                // unchanged.
                if (java.isSuccess()) {
                    magicPairManager.readTrait(traits, did, type)
                } else {
                    if (java.isError()) {
                        java.message = java.message.orEmpty()
                            .ifBlank { applicationContext.getAccessErrorMessage(java.errorCode) ?: "" }
                    }
                    flowOf(java)
                }
            }
        }
    }

    fun writeWithResponse(
        traits: List<TraitEntity>,
        responsePath: List<String>,
        did: String = deviceId
    ): Flow<ApiResponseWithJava<List<TraitEntity>>> {
        // Errors always pass. A successful emission passes only when at least one trait path is in
        // responsePath, so the check's success alone never gets through.
        return queryWithResponse(traits, did, 3)
            .filter { java ->
                java.isError() || (java.isSuccess() && java.data?.any { it.path in responsePath } == true)
            }
    }

    fun writeWithoutResponse(
        traits: List<TraitEntity>,
        did: String = deviceId
    ): Flow<ApiResponseWithJava<List<TraitEntity>>> {
        // Same type-3 request without filtering, so every emission reaches the collector.
        return queryWithResponse(traits, did, 3)
    }


    // 完整连接，= device connect + device authentication
    suspend fun connectAndAuthenticationSuspend(
        accessDeviceEntity: ABroadcastEntity,
        did: String?
    ): ApiResponseWithJava<String?> {
        // Authentication runs only after a successful connect, and it reads the deviceEntity and
        // manager that deviceConnect stored.
        val java = deviceConnect(accessDeviceEntity)
        return if (java.isSuccess()) {
            deviceAuthentication(did)
        } else {
            java
        }
    }

    suspend fun deviceConnect(
        deviceEntity: ABroadcastEntity
    ): ApiResponseWithJava<String?> {
        return suspendCancellableCoroutine { continuation ->
            this@MagicPairConnectViewModel.deviceEntity = deviceEntity
            magicPairConnectType = if (deviceEntity is MagicPairMDNSBroadcastEntity) {
                MagicPairTransmissionMode.WIFI
            } else {
                MagicPairTransmissionMode.BLE
            }
            iMagicPairConnect.connectDevice(
                deviceEntity,
                {
                    // supportsFragmentRepeat is set from the entity before the manager becomes
                    // visible to other calls.
                    it.supportsFragmentRepeat = deviceEntity.supportFetchDidByCloud()
                    magicPairManager = it
                    if (continuation.isActive) {
                        continuation.resume(
                            ApiResponseWithJava.success("", "", deviceId)
                        )
                    }
                },
                { code, msg ->
                    if (continuation.isActive) {
                        // Failure gives apiError with the code, using the localized message when
                        // the device message is blank.
                        continuation.resume(
                            ApiResponseWithJava.apiError(
                                code,
                                msg.orEmpty()
                                    .ifBlank { applicationContext.getAccessErrorMessage(code) ?: "" },
                                null
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Acts only on the connector chosen by the current magicPairConnectType. Scanning stops before
     * the link is dropped.
     */
    fun disconnectDevice() {
        iMagicPairConnect.stopScanner()
        iMagicPairConnect.disconnected()
    }

    /**
     * Both checks follow the current magicPairConnectType, not the transport a previous call used.
     */
    fun isConnected(): Boolean = iMagicPairConnect.isConnected()
    

    fun isEnable(): Boolean = iMagicPairConnect.isEnabled()

    override fun onCleared() {
        // Releases the connection before the ViewModel's own cleanup runs.
        disconnectDevice()
        super.onCleared()
    }
}
