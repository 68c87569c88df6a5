/*
 * Bridges calls from a web page to native device onboarding. `handle` routes each named call type
 * to a handler that parses the JSON message, does BLE, mDNS, Wi-Fi or QR work, and answers through
 * the request's callback with a success or error envelope. Scans put each newly seen unpaired
 * broadcast entity into foundDeviceMap under a VendorId-ProductId-Discriminator key. checkDevice,
 * deviceIdentify, startMagicPairAccess and QR matching find devices only by that key, so a device
 * must be found by a scan before it can be used. startMagicPairAccess needs initMagicPairConfig
 * first, then runs connect, authenticate, safety verify, network and bind-state polling in a
 * coroutine, reporting each stage as onMagicPairStep events.
 */
package com.drabevan.module.studio.access

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.requestBluetoothPermission
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.smart_connect.magicpair.MagicPairAccessStudioViewModel
import com.drabevan.module.smart_connect.magicpair.MagicPairConnectViewModel
import com.drabevan.module.smart_connect.magicpair.entities.IMagicPairConfig
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairConfigImpl
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairCodePairingEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairMDNSBroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairQRCodeEntity
import com.drabevan.module.smart_connect.model.ble.BleScanner
import com.drabevan.module.smart_connect.model.ble.api.ApiRequestModel
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import com.drabevan.module.smart_connect.utils.WifiUtil
import com.drabevan.arn.utils.RnWifiUtils
import com.drabevan.module.web.js.handler.JsCallContext
import com.drabevan.module.studio.R
import com.evririo.aqara.application.base.AppBuildConfig
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/**
 * Serves the call types listed by getSupportedTypes. One instance holds all scan and access state,
 * so calls through the same instance share those sessions and replace each other's.
 */
class AccessActionHandler : BaseJsCallHandler() {

    /**
     * Mutable session state shared by every handler. The two scanner fields are AtomicReferences
     * filled lazily by getOrSet. The rest are plain vars written by handler calls, Rx callbacks
     * and the Main-dispatched coroutines.
     */
    class BridgeState {
        /**
         * Created on the first BLE call that has an app context and reused afterwards. It is
         * stopped by stopBleScanInternal but never cleared.
         */
        val bleScanner = AtomicReference<BleScanner?>()
        val wifiScanner = AtomicReference<WifiScanner?>()
        /**
         * Set by initMagicPairConfig. startMagicPairAccess replies 10003 while it is null.
         */
        var activeConfig: IMagicPairConfig? = null
        var connectViewModel: MagicPairConnectViewModel? = null
        /**
         * Sent as the ClientId header of the access remote source. It stays empty until
         * initMagicPairConfig succeeds.
         */
        var clientId: String = ""
        /**
         * Each subscription is kept here so the matching stop...Internal method can dispose it and
         * null the field before a new one is started.
         */
        var bleDisposable: Disposable? = null
        var mdnsDisposable: Disposable? = null
        var wifiDisposable: Disposable? = null
        /**
         * Ticker coroutine of startDeviceScan, cancelled by stopDeviceScanTicker.
         */
        var deviceScanJob: Job? = null
        /**
         * The running pairing coroutine. Its finally block compares itself to this field to learn
         * whether it is still the current access.
         */
        var accessJob: Job? = null
        /**
         * Target of onQrCodeScanned events. It is nulled by stopQrScan or when the scanner closes,
         * after which scan results are dropped after their toast.
         */
        var qrContext: JsCallContext? = null
        var qrContinuous: Boolean = false
        /**
         * Serialized form of the last list the ticker emitted. buildDeviceScanPayload skips
         * identical lists, and stopDeviceScanTicker resets it so a fresh scan reports again.
         */
        var lastDeviceScanPayload: String? = null
    }

    companion object {
        const val REGISTRY_KEY = "access-action"

        private const val TAG = "AccessActionHandler"
        /**
         * Error code of the onQrCodeScanned envelope when a scanned code does not parse or matches
         * no found device.
         */
        private const val ERROR_INVALID_QR = -4005

        /**
         * Event names emitted to the page. The BLE and mDNS found events come only from the
         * single-transport scans; onDeviceFound comes from the combined scan's ticker.
         */
        private const val EVENT_BLE_DEVICE_FOUND = "onBleDeviceFound"
        private const val EVENT_MDNS_DEVICE_FOUND = "onMdnsDeviceFound"
        private const val EVENT_DEVICE_FOUND = "onDeviceFound"
        private const val EVENT_QR_CODE_SCANNED = "onQrCodeScanned"
        private const val EVENT_MAGIC_PAIR_STEP = "onMagicPairStep"
        private const val EVENT_MAGIC_PAIR_PRESET_DATA = "onMagicPairPresetData"

        /**
         * Values of the "step" field in onMagicPairStep payloads. Every error envelope uses FAILED
         * and names the stage that broke in "failedAt".
         */
        private const val STEP_CONNECTING = "CONNECTING"
        private const val STEP_AUTHENTICATING = "AUTHENTICATING"
        private const val STEP_SAFETY_VERIFYING = "SAFETY_VERIFYING"
        private const val STEP_NETWORKING = "NETWORKING"
        private const val STEP_SUCCESS = "SUCCESS"
        private const val STEP_FAILED = "FAILED"

        /**
         * Recomputed on every read from AppBuildConfig.BASE_H5_URL_V2 plus a fixed page path
         * ending in '#'.
         */
        val STUDIO_URL: String
            get() = AppBuildConfig.BASE_H5_URL_V2 + "/aqara-life-studio/index.html#"
    }

    /**
     * SupervisorJob keeps a failing ticker from cancelling a running access and the other way
     * round. The Main dispatcher runs event emission and state changes from these coroutines on
     * the main thread.
     */
    private val handlerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val state = BridgeState()
    /**
     * Devices found by any scan, keyed by buildBroadcastEntityKey. This is the only table that
     * turns a "key" sent by the page back into an entity. mutableMapOf keeps insertion order, so
     * snapshots list devices in the order they were first seen.
     */
    private val foundDeviceMap: MutableMap<String, ABroadcastEntity> by lazy { mutableMapOf() }

    /**
     * Must name the same types as the when in handle; a listed type without a branch would make
     * handle return false.
     */
    override fun getSupportedTypes(): List<String> {
        return listOf(
            "initMagicPairConfig",
            "startBleScan",
            "stopBleScan",
            "isBleEnabled",
            "enableBle",
            "startMdnsScan",
            "stopMdnsScan",
            "startDeviceScan",
            "stopDeviceScan",
            "isWifiEnabled",
            "enableWifi",
            "startWifiScan",
            "stopWifiScan",
            "startQrScan",
            "stopQrScan",
            "checkDevice",
            "deviceIdentify",
            "startMagicPairAccess",
            "stopMagicPairAccess"
        )
    }

    override fun getPriority(): Int = 100

    /**
     * Returns true for every known type, even when the handler answers with an error, because
     * errors travel through the callback. Only unknown types return false. Each handler parses msg
     * itself.
     */
    override fun handle(type: String, msg: String, context: JsCallContext): Boolean {
        when (type) {
            "initMagicPairConfig" -> handleInitMagicPairConfig(msg, context)
            "isBleEnabled" -> handleIsBleEnabled(msg, context)
            "enableBle" -> handleEnableBle(msg, context)
            "startBleScan" -> handleStartBleScan(msg, context)
            "stopBleScan" -> handleStopBleScan(msg, context)
            "startMdnsScan" -> handleStartMdnsScan(msg, context)
            "stopMdnsScan" -> handleStopMdnsScan(msg, context)
            "startDeviceScan" -> handleStartDeviceScan(msg, context)
            "stopDeviceScan" -> handleStopDeviceScan(msg, context)
            "isWifiEnabled" -> handleIsWifiEnabled(msg, context)
            "enableWifi" -> handleEnableWifi(msg, context)
            "startWifiScan" -> handleStartWifiScan(msg, context)
            "stopWifiScan" -> handleStopWifiScan(msg, context)
            "startQrScan" -> handleStartQrScan(msg, context)
            "stopQrScan" -> handleStopQrScan(msg, context)
            "checkDevice" -> handleCheckDevice(msg, context)
            "deviceIdentify" -> handleDeviceIdentify(msg, context)
            "startMagicPairAccess" -> handleStartMagicPairAccess(msg, context)
            "stopMagicPairAccess" -> handleStopMagicPairAccess(msg, context)
            else -> return false
        }
        return true
    }

    /**
     * Validates the four required fields before touching state. For example, a request missing
     * userId and userToken gets 10003 "missing required fields: userId, userToken", and any
     * earlier config stays in place.
     */
    private fun handleInitMagicPairConfig(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val missingKeys = listOf("server", "coapServer", "userId", "userToken")
            .filter { request.optString(it).isBlank() }
        if (missingKeys.isNotEmpty()) {
            replyError(callback, context, 10003, "missing required fields: ${missingKeys.joinToString(", ")}")
            return
        }

        val server = request.optString("server")
        val userId = request.optString("userId")
        val userToken = request.optString("userToken")
        val coapServer = request.optString("coapServer")
        val clientId = request.optString("clientId")
        // Overwritten on each successful init, even with an empty string when the request has no
        // clientId.
        state.clientId = clientId
        val config = MagicPairConfigImpl(
            server = server,
            coapServer = coapServer,
            userId = userId,
            userToken = userToken,
            roomId = request.optString("roomId").ifBlank { request.optString("positionId") },
            positionId = request.optString("positionId"),
            positionZoneId = request.optString("positionZoneId"),
            countryCode = request.optString("countryCode")
        )
        // Replaces the previous config. A running access keeps the config object it read when it
        // started.
        state.activeConfig = config
        replySuccess(callback, context)
    }

    /**
     * Replies {"enabled": Boolean} from the shared scanner, creating the scanner on the first BLE
     * call.
     */
    private fun handleIsBleEnabled(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val appContext = resolveAppContext(context)
        if (appContext == null) {
            replyError(callback, context, 10001, "context unavailable")
            return
        }
        val bleScanner = getOrSet(state.bleScanner) { BleScanner(appContext) }
        replySuccess(callback, context, JSONObject().put("enabled", bleScanner.isBleEnabled()))
    }

    /**
     * Needs an activity to launch the system prompt and an app context for the scanner. If
     * Bluetooth is already on, it replies success without asking for any permission.
     */
    private fun handleEnableBle(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val activity = resolveActivity(context)
        if (activity == null) {
            replyError(callback, context, 10001, "activity unavailable")
            return
        }
        val appContext = resolveAppContext(context)
        if (appContext == null) {
            replyError(callback, context, 10001, "context unavailable")
            return
        }
        val bleScanner = getOrSet(state.bleScanner) { BleScanner(appContext) }
        if (bleScanner.isBleEnabled()) {
            replySuccess(callback, context)
            return
        }

        // Launches the system enable-Bluetooth request once permission is granted. Success is
        // replied as soon as the activity starts, not when the user actually turns Bluetooth on.
        activity.requestBluetoothPermission({
            try {
                activity.startActivity(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
                replySuccess(callback, context)
            } catch (t: Throwable) {
                // throwableCode gives -2 unless the throwable's own class declares an int
                // errorCode field.
                replyError(callback, context, throwableCode(t), t.message ?: "enable bluetooth failed")
            }
        }, {
            replyError(callback, context, 10001, "bluetooth permission denied")
        })
    }

    /**
     * Stops the combined ticker and any BLE scan and empties foundDeviceMap first, so
     * onBleDeviceFound reports every device of this scan once, even if an earlier scan had already
     * seen it.
     */
    private fun handleStartBleScan(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val appContext = resolveAppContext(context)
        if (appContext == null) {
            replyError(callback, context, 10001, "context unavailable")
            return
        }
        stopDeviceScanTicker()
        stopBleScanInternal()
        clearFoundDevices()
        val bleScanner = getOrSet(state.bleScanner) { BleScanner(appContext) }
        // Asks for location permission, then Bluetooth permission. The scan starts and success is
        // replied only when both are granted; either denial replies 10001 with the same message.
        context.context?.let { safeContext ->
            safeContext.requestLocationPermission({
                context.context?.let { compatContext ->
                    compatContext.requestBluetoothPermission({
                        startBleScanSubscription(bleScanner, context, EVENT_BLE_DEVICE_FOUND)
                        replySuccess(callback, context)
                    }, {
                        replyError(callback, context, 10001, "bluetooth permission denied")
                    })
                }
            }, {
                replyError(callback, context, 10001, "bluetooth permission denied")
            })
        }

        // With no Context on the call, the permission chain above never runs, and this reply is
        // the only answer the caller gets.
        if (context.context == null) replySuccess(callback, context)
    }

    /**
     * Runs BLE and mDNS together, with a null event name, so each newly found device is only
     * stored in foundDeviceMap. The ticker then sends the whole stored list as onDeviceFound
     * whenever it has changed.
     */
    private fun handleStartDeviceScan(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val appContext = resolveAppContext(context)
        if (appContext == null) {
            replyError(callback, context, 10001, "context unavailable")
            return
        }
        stopBleScanInternal()
        stopMdnsScanInternal()
        clearFoundDevices()

        val bleScanner = getOrSet(state.bleScanner) { BleScanner(appContext) }
        val wifiScanner = getOrSet(state.wifiScanner) { WifiScanner(appContext) }
        // Defaults to 2000 ms and is raised to at least 2000 ms. For example, 500 becomes 2000 and
        // 5000 stays 5000.
        val interval = request.optLong("interval", 2_000L).coerceAtLeast(2_000L)

        // Started before the permission prompts, so it runs even if Bluetooth permission is denied
        // and then reports only mDNS devices. It also replaces a ticker left from an earlier call.
        startDeviceScanTicker(context, interval)
        context.context?.let { safeContext ->
            safeContext.requestLocationPermission({
                context.context?.let { compatContext ->
                    compatContext.requestBluetoothPermission({
                        startBleScanSubscription(bleScanner, context, null)
                        replySuccess(callback, context)
                    }, {
                        replyError(callback, context, 10001, "bluetooth permission denied")
                    })
                }
            }, {
                replyError(callback, context, 10001, "bluetooth permission denied")
            })
        }

        // Starts without waiting for the permission callbacks, so mDNS discovery does not depend
        // on the Bluetooth grant.
        startMdnsScanSubscription(wifiScanner, context, null)

        if (context.context == null) replySuccess(callback, context)
    }

    /**
     * Leaves foundDeviceMap intact so later checkDevice, deviceIdentify or startMagicPairAccess
     * calls can still resolve keys from this scan.
     */
    private fun handleStopBleScan(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        stopBleScanInternal()
        replySuccess(callback, context)
    }

    /**
     * Stopping the ticker also resets lastDeviceScanPayload. Found devices are kept, as with the
     * other stop calls.
     */
    private fun handleStopDeviceScan(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        stopDeviceScanTicker()
        stopBleScanInternal()
        stopMdnsScanInternal()
        replySuccess(callback, context)
    }

    /**
     * Asks for no permission. It stops the ticker and mDNS but not a running BLE scan, then clears
     * the map, so that BLE scan keeps adding devices into the emptied map without events.
     */
    private fun handleStartMdnsScan(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val appContext = resolveAppContext(context)
        if (appContext == null) {
            replyError(callback, context, 10001, "context unavailable")
            return
        }
        val wifiScanner = getOrSet(state.wifiScanner) { WifiScanner(appContext) }
        stopDeviceScanTicker()
        stopMdnsScanInternal()
        clearFoundDevices()
        startMdnsScanSubscription(wifiScanner, context, EVENT_MDNS_DEVICE_FOUND)
        replySuccess(callback, context)
    }

    private fun handleStopMdnsScan(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        stopMdnsScanInternal()
        replySuccess(callback, context)
    }

    /**
     * Replies enabled, ssid, frequency and is5G. With no current connection, ssid is empty and
     * frequency 0, so is5G is false without asking WifiUtil.
     */
    private fun handleIsWifiEnabled(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val appContext = resolveAppContext(context)
        if (appContext == null) {
            replyError(callback, context, 10001, "context unavailable")
            return
        }
        val wifiScanner = getOrSet(state.wifiScanner) { WifiScanner(appContext) }
        val connectionInfo = RnWifiUtils.getCurrentWifi(appContext)
        val ssid = connectionInfo?.let { WifiUtil.getSsid(it) }.orEmpty()
        val frequency = connectionInfo?.frequency ?: 0
        replySuccess(
            callback,
            context,
            JSONObject()
                .put("enabled", wifiScanner.mWifiManager.isWifiEnabled())
                .put("ssid", ssid)
                .put("frequency", frequency)
                .put("is5G", frequency > 0 && WifiUtil.is5GHz(frequency))
        )
    }

    /**
     * If Wi-Fi is already on, it replies success at once. Otherwise the reply only means the
     * request was made: it does not mean Wi-Fi ended up on.
     */
    private fun handleEnableWifi(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val activity = resolveActivity(context)
        if (activity == null) {
            replyError(callback, context, 10001, "activity unavailable")
            return
        }
        val appContext = resolveAppContext(context)
        if (appContext == null) {
            replyError(callback, context, 10001, "context unavailable")
            return
        }
        val wifiScanner = getOrSet(state.wifiScanner) { WifiScanner(appContext) }
        if (wifiScanner.mWifiManager.isWifiEnabled()) {
            replySuccess(callback, context)
            return
        }
        try {
            // Below API 29 WifiManager.setWifiEnabled can switch Wi-Fi directly. From API 29 on,
            // apps may no longer toggle it, so the system Wi-Fi settings panel is opened instead.
            if (Build.VERSION.SDK_INT < 29) {
                wifiScanner.mWifiManager.setWifiEnabled(true)
            } else {
                activity.startActivity(Intent(android.provider.Settings.Panel.ACTION_WIFI))
            }
            replySuccess(callback, context)
        } catch (t: Throwable) {
            replyError(callback, context, throwableCode(t), t.message ?: "enable wifi failed")
        }
    }

    private fun handleStartWifiScan(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val appContext = resolveAppContext(context)
        if (appContext == null) {
            replyError(callback, context, 10001, "context unavailable")
            return
        }
        // Disposes any earlier Wi-Fi subscription first, so only one scan answers through
        // callbacks at a time.
        stopWifiScanInternal()
        val wifiScanner = getOrSet(state.wifiScanner) { WifiScanner(appContext) }
        context.context?.let { safeContext ->
            safeContext.requestLocationPermission({
                // Runs only after location permission is granted. Each list emitted by
                // findDeviceByWifi triggers a reply with all results converted by
                // wifiScanResultToJson.
                state.wifiDisposable = wifiScanner.findDeviceByWifi().subscribe({ wifiList ->
                    replySuccess(
                        callback,
                        context,
                        JSONObject().put(
                            "wifiList",
                            JSONArray().apply {
                                wifiList.forEach { result ->
                                    put(wifiScanResultToJson(result))
                                }
                            }
                        )
                    )
                }, { throwable ->
                    Logs.eTag(TAG, "Wi-Fi scan failed", throwable)
                    replyError(callback, context, throwableCode(throwable), throwable.message ?: "wifi scan failed")
                })
            })
        }
    }

    private fun handleStopWifiScan(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        stopWifiScanInternal()
        replySuccess(callback, context)
    }

    /**
     * Installs a listener in AccessQrScanFragment's shared listener field, replacing any earlier
     * one. The callback reply only confirms the launch; results arrive as onQrCodeScanned events
     * sent to the context of the latest startQrScan call.
     */
    private fun handleStartQrScan(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val activity = resolveActivity(context)
        if (activity == null) {
            replyError(callback, context, 10001, "activity unavailable")
            return
        }
        val continuous = request.optBoolean("continuous", false)
        state.qrContinuous = continuous
        state.qrContext = context
        AccessQrScanFragment.listener = object : AccessQrScanFragment.AccessQrScanListener {
            override fun onScanResult(rawData: String) {
                // A code counts as valid only if it parses and its discriminator, vendor and
                // product match a device now in foundDeviceMap. With an empty map every scan ends
                // in ERROR_INVALID_QR; a valid result carries the QR fields from qrEntityToJson.
                val qrEntity = MagicPairQRCodeEntity.parseData(rawData)
                val result = if (qrEntity != null && foundDeviceMap.values.any { entity ->
                    entity.checkDiscriminator(qrEntity.Discriminator, false, qrEntity.VendorId, qrEntity.ProductId)
                }) {
                    Toast.makeText(activity, activity.getString(R.string.smart_connect_access_qr_code_matched), Toast.LENGTH_SHORT).show()
                    successEnvelope(qrEntityToJson(rawData, qrEntity))
                } else {
                    Toast.makeText(activity, activity.getString(R.string.smart_connect_access_qr_code_invalid), Toast.LENGTH_SHORT).show()
                    errorEnvelope(ERROR_INVALID_QR, activity.getString(R.string.smart_connect_access_qr_code_invalid), JSONObject().put("rawData", rawData))
                }
                // The toast is shown even when the scanner was stopped meanwhile; only the event
                // is skipped.
                val currentContext = state.qrContext ?: return
                emitEvent(EVENT_QR_CODE_SCANNED, currentContext, result)
            }

            override fun onScanClosed() {
                state.qrContext = null
            }
        }
        AccessQrScanFragment.launch(activity, continuous)
        replySuccess(callback, context)
    }

    /**
     * Clearing qrContext as well as closing the fragment keeps results that arrive late from being
     * forwarded.
     */
    private fun handleStopQrScan(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        AccessQrScanFragment.closeCurrent()
        state.qrContext = null
        replySuccess(callback, context)
    }

    /**
     * Matches stored devices against supplied QR codes and pair codes. Devices are resolved only
     * by their "key" in foundDeviceMap, and unknown keys are dropped silently. A missing devices
     * array, no resolvable device, neither code list, or a present list without one usable entry
     * each reply 10003.
     */
    private fun handleCheckDevice(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val devices = request.optJSONArray("devices")
        if (devices == null) {
            replyError(callback, context, 10003, "devices payload is invalid")
            return
        }
        val qrCodes = request.optJSONArray("qrCodes")
        val pairCodes = request.optJSONArray("pairCodes")
        // All three lists are built before validation, because the checks below compare the raw
        // arrays with what could be parsed from them.
        val broadcastEntities = buildBroadcastCandidates(devices)
        val qrCodeEntities = buildQrCandidates(qrCodes)
        val pairCodeEntities = buildPairCodeCandidates(pairCodes)

        if (broadcastEntities.isEmpty()) {
            replyError(callback, context, 10003, "devices payload is invalid")
            return
        }
        if (qrCodes == null && pairCodes == null) {
            replyError(callback, context, 10003, "qrCodes or pairCodes is required")
            return
        }
        if (qrCodes != null && qrCodeEntities.isEmpty()) {
            replyError(callback, context, 10003, "qrCodes payload is invalid")
            return
        }
        if (pairCodes != null && pairCodeEntities.isEmpty()) {
            replyError(callback, context, 10003, "pairCodes payload is invalid")
            return
        }

        val result = JSONArray()
        // For each device it takes the first QR code matching discriminator, vendor and product,
        // and the first pair code matching the discriminator with the flag true. Devices matching
        // neither are left out, so success may carry an empty array.
        broadcastEntities.forEach { broadcastCandidate ->
            val matchedQr = qrCodeEntities.firstOrNull { qrCandidate ->
                broadcastCandidate.entity.checkDiscriminator(
                    qrCandidate.entity.Discriminator,
                    false,
                    qrCandidate.entity.VendorId,
                    qrCandidate.entity.ProductId
                )
            }
            val matchedPairCode = pairCodeEntities.firstOrNull { pairCodeCandidate ->
                broadcastCandidate.entity.checkDiscriminator(
                    pairCodeCandidate.entity.Discriminator,
                    true
                )
            }
            if (matchedQr != null || matchedPairCode != null) {
                // For example, devices [A, B] with one QR code that matches only B give one entry:
                // B's JSON, that QR payload, and pairCode null.
                result.put(
                    JSONObject()
                        .put("device", normalizeEnvelopeData(broadcastCandidate.payload))
                        .put("qrCode", normalizeEnvelopeData(matchedQr?.payload))
                        .put("pairCode", normalizeEnvelopeData(matchedPairCode?.payload))
                )
            }
        }
        replySuccess(callback, context, result)
    }

    /**
     * Needs a ViewModelStoreOwner activity because the connect view model is scoped to it.
     * ViewModelProvider returns the same instance on later calls for that activity, including from
     * startMagicPairAccess.
     */
    private fun handleDeviceIdentify(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val activity = resolveActivity(context)
        if (activity == null) {
            replyError(callback, context, 10001, "activity unavailable")
            return
        }
        if ((activity !is ViewModelStoreOwner)) {
            replyError(callback, context, 10001, "activity is not a ViewModelStoreOwner")
            return
        }
        // Only the "key" of the device object is used; a device not in foundDeviceMap is reported
        // as an invalid payload.
        val device = buildBroadcastEntity(request.optJSONObject("device"))
        if (device == null) {
            replyError(callback, context, 10003, "device payload is invalid")
            return
        }
        val viewModel = ViewModelProvider(activity).get(MagicPairConnectViewModel::class.java)
        // The failure code from the view model is narrowed with toInt for the error envelope.
        viewModel.deviceIdentify(device, success = {
            replySuccess(callback, context)
        }, fail = { code ->
            replyError(callback, context, code.toInt(), "device identify failed")
        })
    }

    /**
     * Checks config, activity, view model owner, known device, passcode and Wi-Fi password in that
     * order before stopping any running access. An invalid request therefore leaves a running
     * pairing untouched.
     */
    private fun handleStartMagicPairAccess(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        val activeConfig = state.activeConfig
        if (activeConfig == null) {
            replyError(callback, context, 10003, "magic pair config is not initialized")
            return
        }
        val activity = resolveActivity(context)
        if (activity == null) {
            replyError(callback, context, 10001, "activity unavailable")
            return
        }
        if (activity !is ViewModelStoreOwner) {
            replyError(callback, context, 10001, "activity is not a ViewModelStoreOwner")
            return
        }
        val deviceObject = request.optJSONObject("device")
        val device = buildBroadcastEntity(deviceObject)
        if (device == null) {
            replyError(callback, context, 10003, "device payload is invalid")
            return
        }
        val qrCodeObject = request.optJSONObject("qrCode")
        // Blank strings here become null, so an empty pairCode, SSID, password or gateway id
        // counts as not given.
        val pairCode = request.optString("pairCode").ifBlank { null }
        val wifiObject = request.optJSONObject("wifi")
        val ssid = wifiObject?.optString("SSID")?.ifBlank { null }
        val wifiPassword = wifiObject?.optString("password")?.ifBlank { null }
        val zigbeeGatewayId = request.optString("zigbeeGatewayId").ifBlank { null }
        // Uses the key sent by the page, or rebuilds it from the resolved entity when the key is
        // blank.
        val key = extractRequestDeviceKey(deviceObject, device)
        // buildQrEntity returns null only when qrCode is absent. Otherwise it parses rawData or
        // builds the entity from the object's fields.
        val qrCodeEntity = buildQrEntity(qrCodeObject)
        val pairCodeEntity = buildPairCodeEntity(pairCode)
        // The QR passcode wins over the pair code's. The value is empty when neither is given.
        val passcode = (qrCodeEntity?.Passcode ?: pairCodeEntity?.Passcode)?.toString().orEmpty()
        // Devices reporting isVerification cannot be paired without a passcode; other devices go
        // on with an empty one.
        if (device.isVerification() && passcode.isBlank()) {
            replyError(callback, context, 10003, "qrCode or pairCode is required for this device")
            return
        }
        // An SSID requires a password. A wifi object without an SSID passes and leads to
        // autoAccess with null network details.
        if (wifiObject != null && ssid != null && wifiPassword == null) {
            replyError(callback, context, 10003, "wifi.password is required")
            return
        }

        // Cancels and disconnects any earlier access before the new one starts. Success is replied
        // before any pairing work, so progress and outcome reach the page only through
        // onMagicPairStep events.
        stopCurrentAccess()
        replySuccess(callback, context)
        val connectViewModel = ViewModelProvider(activity).get(MagicPairConnectViewModel::class.java)
        state.connectViewModel = connectViewModel
        // The factory is used only when the activity has no MagicPairAccessStudioViewModel yet.
        // Otherwise ViewModelProvider returns the existing instance with the remote source it was
        // built with.
        val accessViewModel = ViewModelProvider(
            activity,
            MagicPairAccessStudioViewModel.Factory(
                MockAccessMagicPairStudioRemoteSource(
                    ApiRequestModel(
                        state.activeConfig?.server?.let {
                            // The server string passes through RetrofitUrlManager.setUrlNotChange;
                            // a config without a server yields an empty string.
                            RetrofitUrlManager.getInstance().setUrlNotChange(it)
                        }.orEmpty(),
                        mutableMapOf(
                            "Authorization" to (state.activeConfig?.userToken ?: ""),
                            "ClientId" to state.clientId
                        )
                    )
                )
            )
        ).get(MagicPairAccessStudioViewModel::class.java)

        // Four stages, numbered 1 to 4 of 4. Each emits its step event before running, and on
        // failure it emits a failed step naming that stage and ends the coroutine.
        state.accessJob = handlerScope.launch {
            try {
                emitStep(
                    context,
                    STEP_CONNECTING,
                    1,
                    4,
                    activity.getString(R.string.smart_connect_access_connecting),
                    JSONObject().put("key", key)
                )
                // Connects over the shared connect view model. That same instance is later passed
                // into safety verification, networking and bind-state queries.
                val connectResult = connectViewModel.deviceConnect(device)
                if (!connectResult.isSuccess()) {
                    emitFailedStep(
                        context,
                        key,
                        STEP_CONNECTING,
                        connectResult.errorCode,
                        connectResult.message ?: activity.getString(R.string.smart_connect_access_connect_failed)
                    )
                    return@launch
                }

                emitStep(
                    context,
                    STEP_AUTHENTICATING,
                    2,
                    4,
                    "正在鉴权…",
                    JSONObject().put("key", key)
                )
                // Authenticates with the passcode worked out above, which may be empty for devices
                // that do not need verification.
                val authResult = connectViewModel.deviceAuthentication(passcode)
                if (!authResult.isSuccess()) {
                    emitFailedStep(
                        context,
                        key,
                        STEP_AUTHENTICATING,
                        authResult.errorCode,
                        authResult.message ?: "鉴权失败"
                    )
                    return@launch
                }

                emitStep(
                    context,
                    STEP_SAFETY_VERIFYING,
                    3,
                    4,
                    "正在安全校验…",
                    JSONObject().put("key", key)
                )
                // Success here is judged by isCompleted rather than isSuccess. Its data is also
                // the fallback device id in the success event.
                val safetyResult = accessViewModel.magicPairSafetyVerification(activeConfig, connectViewModel)
                if (!safetyResult.isCompleted()) {
                    emitFailedStep(
                        context,
                        key,
                        STEP_SAFETY_VERIFYING,
                        safetyResult.errorCode,
                        safetyResult.message ?: "安全校验失败"
                    )
                    return@launch
                }

                // Captured before autoAccess starts and passed to every bind-state query below.
                val accessStartTimeMs = System.currentTimeMillis()
                emitStep(
                    context,
                    STEP_NETWORKING,
                    4,
                    4,
                    "正在入网…",
                    JSONObject().put("key", key)
                )
                val accessResult = accessViewModel.autoAccess(
                    activeConfig,
                    ssid,
                    wifiPassword,
                    zigbeeGatewayId,
                    connectViewModel
                )
                // autoAccess is judged by isError, so any result that is not an error moves on to
                // polling.
                if (accessResult.isError()) {
                    emitFailedStep(
                        context,
                        key,
                        STEP_NETWORKING,
                        accessResult.errorCode,
                        accessResult.message ?: "入网失败"
                    )
                    return@launch
                }

                // A second NETWORKING event with the same 4 of 4 progress only changes the message
                // while the bind state is confirmed.
                emitStep(
                    context,
                    STEP_NETWORKING,
                    4,
                    4,
                    "正在确认入网结果…",
                    JSONObject().put("key", key)
                )
                // Holds the last incomplete query result, so the failure after the loop can report
                // its code and message.
                var finalQueryResult: ApiResponseWithJava<*>? = null
                var succeeded = false
                // Poll the bind state up to 12 times, 3 s apart, until it completes.
                for (attempt in 0 until 12) {
                    // Waits before each query, so the first check comes 3 s after autoAccess and
                    // the twelfth after 36 s. Cancelling the job ends this delay with an exception
                    // that the catch below also receives.
                    delay(3_000L)
                    val queryResult = accessViewModel.queryDeviceBindState(
                        connectViewModel,
                        accessStartTimeMs,
                        zigbeeGatewayId
                    )
                    if (queryResult.isCompleted()) {
                        succeeded = true
                        break
                    }
                    finalQueryResult = queryResult
                }

                if (succeeded) {
                    emitEvent(
                        EVENT_MAGIC_PAIR_STEP,
                        context,
                        successEnvelope(
                            JSONObject()
                                .put("key", key)
                                .put("step", STEP_SUCCESS)
                                .put("progress", 4)
                                .put("totalSteps", 4)
                                .put("did", connectViewModel.deviceId.ifBlank { (safetyResult.data as String?).orEmpty() }),
                            "入网成功"
                        )
                    )
                    return@launch
                }

                // Reached after twelve incomplete polls. The failure reports the last query's
                // error code and message.
                if (finalQueryResult != null) {
                    emitFailedStep(
                        context,
                        key,
                        STEP_NETWORKING,
                        finalQueryResult.errorCode,
                        finalQueryResult.message ?: "入网结果确认失败"
                    )
                    return@launch
                }

                removeFoundDevice(key)
            } catch (throwable: Throwable) {
                Logs.eTag(TAG, "MagicPair access failed", throwable)
                emitFailedStep(
                    context,
                    key,
                    STEP_FAILED,
                    throwableCode(throwable),
                    throwable.message ?: "未知异常"
                )
            } finally {
                // Only the job that is still current cleans up. After stopCurrentAccess or a newer
                // access has replaced accessJob, this job leaves the newer session alone.
                if (state.accessJob === coroutineContext[Job]) {
                    stopCurrentAccess()
                }
            }
        }
    }

    /**
     * Cancels the running access and disconnects the device, and replies success even when nothing
     * was running.
     */
    private fun handleStopMagicPairAccess(data: String, context: JsCallContext) {
        val request = parseRequest(data)
        val callback = extractCallback(request)
        stopCurrentAccess()
        replySuccess(callback, context)
    }

    /**
     * Wraps a progress report in a success envelope. Payload keys are merged last, so they can
     * override step, progress or totalSteps.
     */
    private fun emitStep(
        context: JsCallContext,
        step: String,
        progress: Int,
        totalSteps: Int,
        message: String,
        payload: JSONObject? = null
    ) {
        emitEvent(
            EVENT_MAGIC_PAIR_STEP,
            context,
            successEnvelope(
                JSONObject()
                    .put("step", step)
                    .put("progress", progress)
                    .put("totalSteps", totalSteps)
                    .apply {
                        payload?.let { mergeJson(this, it) }
                    },
                message
            )
        )
    }

    /**
     * Puts the error code and message both in the envelope itself and in its data, next to the
     * stage that failed.
     */
    private fun emitFailedStep(
        context: JsCallContext,
        key: String?,
        failedAt: String,
        errorCode: Int,
        message: String
    ) {
        emitEvent(
            EVENT_MAGIC_PAIR_STEP,
            context,
            errorEnvelope(
                errorCode,
                message,
                JSONObject()
                    .put("key", key)
                    .put("step", STEP_FAILED)
                    .put("failedAt", failedAt)
                    .put("errorCode", errorCode)
                    .put("errorMessage", message)
            )
        )
    }

    /**
     * Checks at once and then every intervalMs. The loop ends only when stopDeviceScanTicker or a
     * new ticker cancels the job.
     */
    private fun startDeviceScanTicker(context: JsCallContext, intervalMs: Long) {
        stopDeviceScanTicker()
        state.deviceScanJob = handlerScope.launch {
            while (true) {
                val payload = buildDeviceScanPayload()
                if (payload != null) {
                    emitEvent(EVENT_DEVICE_FOUND, context, successEnvelope(payload))
                }
                delay(intervalMs)
            }
        }
    }

    /**
     * Returns null when no device remains after the ProductId filter, or when the list serializes
     * exactly as the last emitted one. For example, two ticks seeing the same two devices produce
     * one event.
     */
    internal fun buildDeviceScanPayload(): JSONArray? {
        val payloads = snapshotFoundPayloads().filterNot { item ->
            item.getString("ProductId") == "2059"
        }
        val snapshot = payloads
        if (snapshot.isEmpty()) {
            return null
        }
        val payload = JSONArray().apply {
            snapshot.forEach { put(it) }
        }
        val serialized = payload.toString()
        // Comparing serialized strings works because the map keeps insertion order, so an
        // unchanged set always builds the same text.
        if (serialized == state.lastDeviceScanPayload) {
            return null
        }
        state.lastDeviceScanPayload = serialized
        return payload
    }

    /**
     * Resetting lastDeviceScanPayload makes the next ticker emit its first non-empty list even if
     * it equals an earlier one.
     */
    private fun stopDeviceScanTicker() {
        state.deviceScanJob?.cancel()
        state.deviceScanJob = null
        state.lastDeviceScanPayload = null
    }

    /**
     * Keeps only unpaired MagicPairBLEBroadcastEntity results. Only the first sighting of each key
     * produces an event. A null event name stores devices silently, and errors are then neither
     * logged nor emitted.
     */
    private fun startBleScanSubscription(
        bleScanner: BleScanner,
        context: JsCallContext,
        callback: String?
    ) {
        stopBleScanInternal()
        state.bleDisposable = bleScanner.findMagicPairDeviceByBLE()
            .filter { entity ->
                val magicPairEntity = entity as? MagicPairBLEBroadcastEntity
                magicPairEntity?.isPaired() != true
            }
            .subscribe({ entity ->
                val magicPairEntity = entity as? MagicPairBLEBroadcastEntity ?: return@subscribe
                val payload = rememberFoundDevice(magicPairEntity) ?: return@subscribe
                if (!callback.isNullOrBlank()) {
                    emitEvent(callback, context, successEnvelope(payload))
                }
            }, { throwable ->
                if (!callback.isNullOrBlank()) {
                    Logs.eTag(TAG, "BLE scan failed", throwable)
                    emitEvent(callback, context, errorEnvelope(throwableCode(throwable), throwable.message ?: "ble scan failed"))
                }
            })
    }

    /**
     * Disposes the subscription and stops the scanner only if one was ever created.
     */
    private fun stopBleScanInternal() {
        state.bleDisposable?.dispose()
        state.bleDisposable = null
        state.bleScanner.get()?.stopScan()
    }

    /**
     * Same flow as the BLE subscription, but for unpaired MagicPairMDNSBroadcastEntity results
     * from the shared Wi-Fi scanner.
     */
    private fun startMdnsScanSubscription(
        wifiScanner: WifiScanner,
        context: JsCallContext,
        callback: String?
    ) {
        stopMdnsScanInternal()
        state.mdnsDisposable = wifiScanner.findMagicPairDeviceByMDNS()
            .filter { entity ->
                val magicPairEntity = entity as? MagicPairMDNSBroadcastEntity
                magicPairEntity?.isPaired() != true
            }
            .subscribe({ entity ->
                val magicPairEntity = entity as? MagicPairMDNSBroadcastEntity ?: return@subscribe
                val payload = rememberFoundDevice(magicPairEntity) ?: return@subscribe
                if (!callback.isNullOrBlank()) {
                    emitEvent(callback, context, successEnvelope(payload))
                }
            }, { throwable ->
                if (!callback.isNullOrBlank()) {
                    Logs.eTag(TAG, "mDNS scan failed", throwable)
                    emitEvent(callback, context, errorEnvelope(throwableCode(throwable), throwable.message ?: "mdns scan failed"))
                }
            })
    }

    private fun stopMdnsScanInternal() {
        state.mdnsDisposable?.dispose()
        state.mdnsDisposable = null
        state.wifiScanner.get()?.stopScan()
    }

    /**
     * Only disposes the subscription; unlike the BLE and mDNS stops, it does not call stopScan on
     * the scanner.
     */
    private fun stopWifiScanInternal() {
        state.wifiDisposable?.dispose()
        state.wifiDisposable = null
    }

    /**
     * Disconnect failures are swallowed by runCatching, so clearing state always finishes.
     */
    private fun stopCurrentAccess() {
        state.accessJob?.cancel()
        state.accessJob = null
        runCatching { state.connectViewModel?.disconnectDevice() }
        state.connectViewModel = null
    }

    /**
     * MutableMap.put returns the earlier value, so JSON is returned only the first time a key
     * appears. A repeat sighting replaces the stored entity but returns null, which suppresses
     * duplicate events.
     */
    private fun rememberFoundDevice(device: ABroadcastEntity): JSONObject? {
        val key = buildBroadcastEntityKey(device)
        return if (foundDeviceMap.put(key, device) == null) {
            buildBroadcastEntity(device)
        } else {
            null
        }
    }

    /**
     * Serializes an entity for the page. "key" is the lookup key that later calls must send back,
     * and "name" is the same three values joined without trimming.
     */
    private fun buildBroadcastEntity(entity: ABroadcastEntity): JSONObject {
        return JSONObject()
            .put("VendorId", entity.VendorId)
            .put("ProductId", entity.ProductId)
            .put("Discriminator", entity.Discriminator)
            .put("PasswordRequired", entity.PasswordRequired)
            .put("IsCommissioned", entity.IsCommissioned)
            .put("RotatingIDFlag", entity.RotatingIDFlag)
            .put("DeviceMatching", entity.DeviceMatching)
            .put("TransmissionProtocol", entity.TransmissionProtocol)
            .put("Version", entity.Version)
            .put("key", buildBroadcastEntityKey(entity))
            .put("name", name(entity))
    }

    /**
     * Reads only "key" from the page's JSON; every other field is ignored. A missing key becomes
     * an empty string and finds nothing.
     */
    private fun buildBroadcastEntity(payload: JSONObject?): ABroadcastEntity? {
        if (payload == null) {
            return null
        }
        val key = payload.optString("key")
        return foundDeviceMap[key]
    }

    /**
     * The candidate payload is rebuilt from the stored entity, so checkDevice returns native
     * values rather than what the page sent.
     */
    private fun buildBroadcastCandidate(payload: JSONObject?): BroadcastCandidate? {
        val entity = buildBroadcastEntity(payload) ?: return null
        return BroadcastCandidate(
            payload = buildBroadcastEntity(entity),
            entity = entity
        )
    }

    private fun buildBroadcastCandidates(array: JSONArray): List<BroadcastCandidate> {
        val candidates = mutableListOf<BroadcastCandidate>()
        for (index in 0 until array.length()) {
            val candidate = buildBroadcastCandidate(array.optJSONObject(index))
            if (candidate != null) {
                candidates.add(candidate)
            }
        }
        return candidates
    }

    /**
     * For example, VendorId 1, ProductId 2, Discriminator 3 give "1-2-3". Trailing dashes are
     * trimmed off the joined text.
     */
    private fun buildBroadcastEntityKey(entity: ABroadcastEntity): String {
        return listOf(entity.VendorId, entity.ProductId, entity.Discriminator)
            .joinToString("-")
            .trimEnd('-')
    }

    private fun name(entity: ABroadcastEntity): String {
        return "${entity.VendorId}-${entity.ProductId}-${entity.Discriminator}"
    }

    /**
     * A blank or missing "key" falls back to the key rebuilt from the entity.
     */
    private fun extractRequestDeviceKey(payload: JSONObject?, entity: ABroadcastEntity): String {
        return payload?.optString("key")
            ?.takeIf { it.isNotBlank() }
            ?: buildBroadcastEntity(entity).optString("key")
    }

    /**
     * rawData is parsed first. Failing that, each field reads the camelCase name, then the
     * PascalCase one, then 0 or an empty string, so a non-null object always yields an entity.
     */
    private fun buildQrEntity(payload: JSONObject?): MagicPairQRCodeEntity? {
        if (payload == null) {
            return null
        }
        val rawData = payload.optString("rawData")
        MagicPairQRCodeEntity.parseData(rawData)?.let { return it }

        return MagicPairQRCodeEntity(
            VendorId = payload.optInt("vendorId", payload.optInt("VendorId")),
            ProductId = payload.optInt("productId", payload.optInt("ProductId")),
            Discriminator = payload.optInt("discriminator", payload.optInt("Discriminator")),
            Passcode = payload.optInt("passcode", payload.optInt("Passcode")),
            DeviceID = payload.optString("deviceID", payload.optString("DeviceID"))
        )
    }

    private fun buildQrCandidate(payload: JSONObject): QrCodeCandidate? {
        val entity = buildQrEntity(payload) ?: return null
        return QrCodeCandidate(
            payload = normalizeQrPayload(payload, entity),
            entity = entity
        )
    }

    /**
     * Entries that are not objects are skipped. Object entries always yield a candidate, because
     * buildQrEntity never returns null for them.
     */
    private fun buildQrCandidates(array: JSONArray?): List<QrCodeCandidate> {
        if (array == null) {
            return emptyList()
        }
        val candidates = mutableListOf<QrCodeCandidate>()
        for (index in 0 until array.length()) {
            val candidate = array.optJSONObject(index)?.let { buildQrCandidate(it) }
            if (candidate != null) {
                candidates.add(candidate)
            }
        }
        return candidates
    }

    private fun buildQrEntity(rawData: String?): MagicPairQRCodeEntity? {
        return MagicPairQRCodeEntity.parseData(rawData ?: "")
    }

    /**
     * Works on a copy made through toString, so the caller's object is not changed. The caller's
     * own fields are merged last and override the parsed values of the same name.
     */
    private fun normalizeQrPayload(payload: JSONObject, entity: MagicPairQRCodeEntity): JSONObject {
        val normalized = JSONObject(payload.toString())
        val rawData = normalized.optString("rawData").ifBlank { "" }
        return qrEntityToJson(rawData, entity).also { json ->
            mergeJson(json, normalized)
        }
    }

    /**
     * Takes "pairCode", or "code" when that is blank. Blank or unparsable codes give no candidate.
     */
    private fun buildPairCodeCandidate(code: JSONObject): PairCodeCandidate? {
        val pairCode = code.optString("pairCode").ifBlank { code.optString("code") }
        if (pairCode.isBlank()) {
            return null
        }
        val entity = buildPairCodeEntity(pairCode) ?: return null
        return PairCodeCandidate(
            payload = pairCode,
            entity = entity
        )
    }

    /**
     * Entries that are not objects, or whose code cannot be parsed, are skipped. An array of only
     * such entries makes checkDevice reply 10003.
     */
    private fun buildPairCodeCandidates(array: JSONArray?): List<PairCodeCandidate> {
        if (array == null) {
            return emptyList()
        }
        val candidates = mutableListOf<PairCodeCandidate>()
        for (index in 0 until array.length()) {
            val candidate = array.optJSONObject(index)?.let { buildPairCodeCandidate(it) }
            if (candidate != null) {
                candidates.add(candidate)
            }
        }
        return candidates
    }

    /**
     * A null code is parsed as an empty string.
     */
    private fun buildPairCodeEntity(code: String?): MagicPairCodePairingEntity? {
        return MagicPairCodePairingEntity.parseData(code ?: "")
    }

    private fun qrEntityToJson(rawData: String, entity: MagicPairQRCodeEntity): JSONObject {
        return JSONObject()
            .put("rawData", rawData)
            .put("vendorId", entity.VendorId)
            .put("productId", entity.ProductId)
            .put("discriminator", entity.Discriminator)
            .put("passcode", entity.Passcode)
            .put("deviceID", entity.DeviceID)
    }

    /**
     * null becomes JSONObject.NULL and JSON-native values pass unchanged; anything else goes
     * through jsonFromAny.
     */
    override fun normalizeEnvelopeData(data: Any?): Any? {
        return when (data) {
            null -> JSONObject.NULL
            is JSONObject, is JSONArray, is Boolean, is Number, is String -> data
            else -> jsonFromAny(data)
        }
    }

    /**
     * Serializes with toJson and parses text starting with '{' or '[' back into JSON. Other text
     * is returned as is. If that fails, JSONObject.wrap is tried, then toString.
     */
    private fun jsonFromAny(value: Any?): Any? {
        if (value == null) {
            return JSONObject.NULL
        }
        return runCatching {
            val json = toJson(value)
            when {
                json.startsWith("{") -> JSONObject(json)
                json.startsWith("[") -> JSONArray(json)
                else -> json
            }
        }.getOrElse {
            JSONObject.wrap(value) ?: value.toString()
        }
    }

    /**
     * Source values win on duplicate keys. Keys that are missing from the source are left as they
     * are in the target.
     */
    private fun mergeJson(target: JSONObject, source: JSONObject) {
        val keys = source.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            target.put(key, source.opt(key))
        }
    }

    /**
     * Builds fresh JSON from every stored entity on each call.
     */
    private fun snapshotFoundPayloads(): List<JSONObject> {
        return foundDeviceMap.values.map { buildBroadcastEntity(it) }
    }

    private fun clearFoundDevices() {
        foundDeviceMap.clear()
    }

    private fun removeFoundDevice(key: String) {
        foundDeviceMap.remove(key)
    }

    /**
     * The default message is "success", and data may be null.
     */
    private fun replySuccess(
        callback: String?,
        context: JsCallContext,
        data: Any? = null,
        message: String = "success"
    ) {
        replyCallback(callback, context, successEnvelope(data, message))
    }

    private fun replyError(
        callback: String?,
        context: JsCallContext,
        code: Int,
        message: String,
        data: Any? = null
    ) {
        replyCallback(callback, context, errorEnvelope(code, message, data))
    }

    /**
     * compareAndSet keeps the first scanner stored. If another caller stored one first, that
     * instance is returned and the new one is discarded.
     */
    private fun getOrSet(reference: AtomicReference<BleScanner?>, factory: () -> BleScanner): BleScanner {
        reference.get()?.let { return it }
        val created = factory()
        reference.compareAndSet(null, created)
        return reference.get() ?: created
    }

    /**
     * Same logic as the BLE overload, for the Wi-Fi scanner.
     */
    private fun getOrSet(reference: AtomicReference<WifiScanner?>, factory: () -> WifiScanner): WifiScanner {
        reference.get()?.let { return it }
        val created = factory()
        reference.compareAndSet(null, created)
        return reference.get() ?: created
    }

    /**
     * Falls back to the app's current activity when the call carries none.
     */
    private fun resolveActivity(context: JsCallContext): Activity? {
        return context.activity ?: AppManager.getInstance().currentActivity
    }

    /**
     * Tries the call's context, then the call's activity, then the current activity, always
     * returning the application context.
     */
    private fun resolveAppContext(context: JsCallContext): Context? {
        context.context?.applicationContext?.let { return it }
        context.activity?.applicationContext?.let { return it }
        AppManager.getInstance().currentActivity?.applicationContext?.let { return it }
        return null
    }

    private fun wifiScanResultToJson(result: ScanResult): JSONObject {
        return JSONObject()
            .put("SSID", result.SSID)
            .put("BSSID", result.BSSID)
            .put("capabilities", result.capabilities)
            .put("frequency", result.frequency)
            .put("level", result.level)
    }

    // Reads an int "errorCode" field of the throwable by reflection; -2 when it is not available.
    private fun throwableCode(throwable: Throwable): Int {
        return runCatching {
            // getDeclaredField sees only fields declared on the throwable's own class, not fields
            // it inherits.
            val field = throwable.javaClass.getDeclaredField("errorCode")
            field.isAccessible = true
            field.getInt(throwable)
        }.getOrNull() ?: -2
    }

    /**
     * payload is the JSON rebuilt from the stored entity and returned as "device".
     */
    data class BroadcastCandidate(
        val payload: JSONObject,
        val entity: ABroadcastEntity
    )

    /**
     * payload is the normalized QR JSON returned as "qrCode".
     */
    data class QrCodeCandidate(
        val payload: JSONObject,
        val entity: MagicPairQRCodeEntity
    )

    /**
     * payload is the raw code string and is returned as "pairCode".
     */
    data class PairCodeCandidate(
        val payload: String,
        val entity: MagicPairCodePairingEntity
    )
}
