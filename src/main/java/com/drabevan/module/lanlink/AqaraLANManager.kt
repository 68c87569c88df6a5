package com.drabevan.module.lanlink

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.lumidevsdk.bean.LANDeviceEntity
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.lanlink.api.ILanFunctionApi
import com.drabevan.module.lanlink.api.ILanScanApi
import com.drabevan.module.lanlink.beans.LANApiKt
import com.drabevan.module.lanlink.beans.LANEntity
import com.drabevan.module.lanlink.beans.LANReport
import com.drabevan.module.lanlink.impl.LanDeviceManager
import com.drabevan.module.lanlink.impl.LanFunctionImpl
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import com.drabevan.module.smart_connect.model.wifi.net.TcpClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.alibaba.fastjson.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's LAN link to a gateway: gateways found over mDNS (service _aqara._tcp., TXT md/id/pv), one connection
 * at a time (LanDeviceManager over TCP and the tunnel, checked in with the signed-in user) and the gateway's
 * functions on it (LanFunctionImpl). Listeners hear scan results and the connection's state.
 */
class AqaraLANManager private constructor() : ILanScanApi {

    interface LanConnectListener : com.drabevan.module.lanlink.api.LanConnectListener {
        fun onLanScanResult(lanDeviceEntity: LANDeviceEntity)
    }

    private val listeners = CopyOnWriteArrayList<LanConnectListener>()
    private var deviceManager: LanDeviceManager? = null
    private var scan: Disposable? = null

    /** The connected gateway's functions (topology, reads, writes, logs, scenes); null before a connection. */
    var lanFunction: ILanFunctionApi? = null
        private set

    private val dispatcher = object : com.drabevan.module.lanlink.api.LanConnectListener {
        override fun onConnectSuccess(did: String) = listeners.forEach { it.onConnectSuccess(did) }
        override fun onConnectError(errorCode: Int, errorMsg: String?) = listeners.forEach { it.onConnectError(errorCode, errorMsg) }
        override fun onLanReady(did: String) = listeners.forEach { it.onLanReady(did) }
    }

    val isLANConnected: Boolean
        get() = deviceManager?.isLANConnected() == true

    fun addOnLANConnectListener(listener: LanConnectListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeOnLANConnectListener(listener: LanConnectListener) {
        listeners.remove(listener)
    }

    /** Connects to a gateway found on the network, dropping any earlier connection. */
    fun connect(device: LANDeviceEntity) {
        deviceManager?.disconnect()
        val manager = LanDeviceManager(TcpClient(), dispatcher)
        manager.init(device.did, LumiConfigWrapper.getUserId(), LumiConfigWrapper.getUserToken())
        lanFunction = LanFunctionImpl(device.did, manager).apply { topologyChange() }
        deviceManager = manager
        manager.connect(device)
    }

    override fun isScanStarted(): Boolean = scan?.isDisposed == false

    /** Looks for gateways for up to timeout seconds between finds; each one found goes to onDevice and the listeners. */
    override fun startScan(timeout: Long, onDevice: (LANDeviceEntity) -> Unit, onError: (Int, String) -> Unit) {
        stopScan()
        scan = WifiScanner(getApp()).findDeviceByMDnsByTime(timeout * 1000)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ device ->
                listeners.forEach { it.onLanScanResult(device) }
                onDevice(device)
            }, { error ->
                scan = null
                onError(com.drabevan.module.lanlink.api.LanConnectListener.LAN_SCAN_TIMEOUT, error.message ?: "scan ended")
            })
    }

    override fun stopScan() {
        scan?.dispose()
        scan = null
    }

    fun disconnect() {
        deviceManager?.disconnect()
        deviceManager = null
        lanFunction = null
    }

    /** Whether the device is reached through the connected gateway (known once its topology came). */
    fun supportLanControl(gatewayId: String, did: String): Boolean =
        lanFunction?.supportLanControl(gatewayId, did) ?: false

    /** A device's trait logs over the given days (yyyy-MM-dd), from the first day's start to the last day's end. */
    fun fetchTraitLog(
        did: String,
        sdid: String,
        dates: List<String>,
        vararg paths: String,
        callback: (ApiResponseWithJava<List<LANReport>>) -> Unit
    ) {
        val function = lanFunction
        val days = dates.mapNotNull { runCatching { DAY.parse(it)?.time }.getOrNull() }
        if (function == null || days.isEmpty()) {
            callback(ApiResponseWithJava.otherError("lan not connected or no date", null))
            return
        }
        function.fetchTraitLog(sdid, days.minOrNull()!!, days.maxOrNull()!! + DAY_MS - 1, arrayOf(*paths)) {
            callback(ApiResponseWithJava.success(it))
        }
    }

    /** Clears a device's logs of the given days on the gateway; data is true when the gateway did. */
    fun deleteLog(did: String, sdid: String, dates: List<String>, callback: (ApiResponseWithJava<Boolean>) -> Unit) {
        val manager = deviceManager ?: return callback(ApiResponseWithJava.success(false))
        val data = mapOf("did" to did, "sdid" to sdid, "dates" to dates)
        manager.writer(LANEntity(manager.getSeq(), LANApiKt.TYPE_DEVICE, LANApiKt.CMD_CLEAR, data)) {
            val code = runCatching { toBean(toJson(it.data!!), JSONObject::class.java).getIntValue("code") }.getOrDefault(-1)
            callback(ApiResponseWithJava.success(code == 0))
        }
    }

    companion object {
        private const val DAY_MS = 24 * 60 * 60 * 1000L
        private val DAY = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        private val instance by lazy { AqaraLANManager() }

        @JvmStatic
        fun getInstants(): AqaraLANManager = instance
    }
}
