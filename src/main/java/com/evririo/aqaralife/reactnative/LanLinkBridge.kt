/*
 * Lets React Native watch LAN-link connection state and read or delete device logs through an
 * injected AqaraLANManager. Each JS listener is wrapped in a LanConnectListener and stored by key,
 * so adding under an existing key replaces and unregisters the old wrapper, and removing by key
 * unregisters it. Results go back to JS as JSON strings from LumiReactNativeBridgeServiceRNResult,
 * where 0 means success and -1 means failure.
 */
package com.evririo.aqaralife.reactnative

import com.jeremyliao.liveeventbus.utils.AppUtils
import com.drabevan.arn.IRNLanLinkBridge
import com.drabevan.external.utils.FileIOUtils
import com.drabevan.lumidevsdk.bean.LANDeviceEntity
import com.drabevan.module.lanlink.AqaraLANManager
import com.drabevan.module.smart_connect.extensions.safeLaunch
import com.evririo.aqara.application.utils.JsonUtils
import java.io.File
import kotlinx.coroutines.GlobalScope

internal class LanLinkBridge(private val aqaraLANManager: AqaraLANManager):
    IRNLanLinkBridge {
    /**
     * These wrappers are kept per key because they are the only handle for unregistering from the
     * manager later.
     */
    private val mLANConnectListenerMap = mutableMapOf<String, AqaraLANManager.LanConnectListener>()
    override fun addLanLinkStateListener(key: String, listener: (String) -> Unit) {

        // State codes sent to JS are -1 for a connect error, 0 for connected and 1 for LAN ready.
        // Scan results are not forwarded.
        val lanConnectListener = object : AqaraLANManager.LanConnectListener {
            override fun onConnectError(code: Int, msg: String?) {
                listener.invoke(LumiReactNativeBridgeServiceRNResult(-1).toLargeJson())
            }

            override fun onConnectSuccess(did: String) {
                listener.invoke(LumiReactNativeBridgeServiceRNResult(0).toLargeJson())
            }

            override fun onLanReady(did: String) {

                listener.invoke(LumiReactNativeBridgeServiceRNResult(1).toLargeJson())
            }

            override fun onLanScanResult(lanDeviceEntity: LANDeviceEntity) {
            }

        }
        // put returns the previous wrapper for this key, which is then removed from the manager,
        // so one key never keeps two live listeners.
        mLANConnectListenerMap.put(key, lanConnectListener)?.let {
            aqaraLANManager.removeOnLANConnectListener(it)
        }
        aqaraLANManager.addOnLANConnectListener(lanConnectListener)

    }

    override fun deleteLog(params: HashMap<String, Any>, callback: (String) -> Unit) {
        try {
            // A missing did becomes an empty string, but a missing sdid becomes the text "null"
            // through toString. If dates is not a List, the cast throws, the error is only
            // printed, and the callback is never called.
            aqaraLANManager.deleteLog(
                params["did"]?.toString()?: "",
                params["sdid"].toString(),
                params["dates"] as List<String>
            ) {
                val result = if (it.data == true) 0 else -1
                callback.invoke(LumiReactNativeBridgeServiceRNResult(result).toLargeJson())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun fetchAllLogSpecConfig(callback: (String) -> Unit) {
        GlobalScope.safeLaunch {
            val fetchAllLogSpecConfig =
                FileIOUtils.readFile2String(File(AppUtils.getApp().filesDir, "ALink.json"))
            // Reads ALink.json from the app's files directory. Null or blank content reports -1,
            // and anything else reports 0 with the file text.
            callback.invoke(LumiReactNativeBridgeServiceRNResult(if (fetchAllLogSpecConfig.isNullOrBlank()) -1 else 0, "success", fetchAllLogSpecConfig).toLargeJson())
        }
    }

    override fun fetchLog(params: HashMap<String, Any>, callback: (String) -> Unit) {
        try {
            aqaraLANManager.fetchTraitLog(
                params["did"]?.toString()?: "",
                params["sdid"].toString(),
                params["dates"] as List<String>,
                *(params["paths"] as List<String>).toTypedArray()) {
                // Successful data is serialised to JSON; when there is no data, an empty string is
                // sent.
                callback.invoke(
                    LumiReactNativeBridgeServiceRNResult(
                        if (it.isSuccess) 0 else -1,
                        "success",
                        if (it.data != null) JsonUtils.toJson(it.data) else "").toLargeJson())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun getSpecDescLocal(params: HashMap<String, Any>): Array<String> {
        return emptyArray()
    }

    override fun isLanLinkConnected(): Boolean {
        return aqaraLANManager.isLANConnected
    }

    override fun isSupportLanLinkLog(params: HashMap<String, Any>): Boolean {
        val did = params["did"].toString()
        val model = params["model"].toString()
        val gatewayId = params["gatewayId"].toString()
        val gatewayModel = params["gatewayModel"].toString()
        return aqaraLANManager.supportLanControl(gatewayId, did)
    }

    override fun removeLanLinkStateListener(key: String) {
        mLANConnectListenerMap.remove(key)?.let {
            aqaraLANManager.removeOnLANConnectListener(it)
        }
    }
}
