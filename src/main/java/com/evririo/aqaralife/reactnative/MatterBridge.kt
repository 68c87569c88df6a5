package com.evririo.aqaralife.reactnative

import android.content.Context
import chip.devicecontroller.AttestationInfo
import chip.devicecontroller.NetworkCredentials
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arn.IRNMatterModule
import com.drabevan.arn.MatterBindParams
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.matter.AqaraMatterManager
import com.drabevan.module.matter.api.IAqaraMatterCompleteListener
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.sdk.device.function.common.model.DeviceHttpModel
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterPairViewModel
import com.facebook.react.bridge.Promise
import io.reactivex.Single

/**
 * The device pages' RN Matter module (AHMatter) over the app's Matter pieces: a device bound from its
 * setup payload is commissioned by the Matter manager into the current home's fabric; a device's
 * commissioning window, share payload and linked ecosystems go through its resources on the cloud,
 * as the device-function pairing pages do it. Answers are RNResult JSON strings, as the other
 * bridges' are; a failed request answers its code and message.
 */
internal class MatterBridge : IRNMatterModule {
    private val deviceHttpModel by lazy { DeviceHttpModel() }

    override fun isSupportMatter(): Boolean = true

    /** AHMatterModule hands the page's did here. */
    override fun openCommissioningWindow(deviceModel: String?, promise: Promise) {
        answer(deviceHttpModel.writeResourceById(deviceModel.orEmpty(),
            mutableMapOf(DeviceMatterPairViewModel.DATA_KEY_MATTER_PAIRING_SWITCH to "1")), promise)
    }

    override fun queryMatterPayload(deviceId: String?, promise: Promise) {
        answer(deviceHttpModel.queryMatterResourceById(deviceId.orEmpty(),
            listOf(LumiReactNativeBridgeService.MATTER_PAYLOAD_PATH)), promise)
    }

    /** fabricId: the linked ecosystem as the device lists it ({vendor_id, manufacturer, fabric, node_id}). */
    override fun unbindMatter(deviceId: String?, fabricId: String?, promise: Promise) {
        answer(deviceHttpModel.writeResourceById(deviceId.orEmpty(),
            mutableMapOf(DeviceMatterPairViewModel.DATA_KEY_MATTER_REMOVE_SINGLE_BRAND to fabricId.orEmpty())), promise)
    }

    /** The ecosystem of the given vendor is looked up in the device's list and removed from it. */
    override fun removeFabric(deviceModel: String?, systemModel: String?, promise: Promise) {
        val did = deviceModel.orEmpty()
        deviceHttpModel.queryResourceById(did, listOf(DeviceMatterPairViewModel.DATA_KEY_MATTER_BIND_BRAND_LIST))
            .subscribe({ response ->
                val list = response.data?.firstOrNull()?.value?.let { JSON.parseObject(it)?.getJSONArray("list") }
                val brand = list?.filterIsInstance<JSONObject>()?.firstOrNull { it.getString("vendor_id") == systemModel }
                if (brand == null) {
                    promise.resolve(LumiReactNativeBridgeServiceRNResult(-1, "no ecosystem of vendor $systemModel").toLargeJson())
                } else {
                    unbindMatter(did, brand.toJSONString(), promise)
                }
            }, { promise.resolve(LumiReactNativeBridgeServiceRNResult(-1, it.message).toLargeJson()) })
    }

    override fun disconnect(systemModel: String?, promise: Promise) {
        AqaraMatterManager.instance.setMatterCompleteListener(null).clear()
        promise.resolve(LumiReactNativeBridgeServiceRNResult(0, "success").toLargeJson())
    }

    /**
     * Paired over the network from the payload, the device's basic information read, then
     * commissioned; the answer carries the node id the cloud gave it.
     */
    override fun bindMatter(params: MatterBindParams, promise: Promise) {
        val payload = params.setupPayload
        if (payload.isNullOrEmpty()) {
            promise.resolve(LumiReactNativeBridgeServiceRNResult(-1, "setupPayload is empty").toLargeJson())
            return
        }
        val context: Context = AppManager.getInstance().currentActivity ?: LumiConfigWrapper.getApp()
        var settled = false
        fun settle(result: LumiReactNativeBridgeServiceRNResult) {
            if (settled) return
            settled = true
            AqaraMatterManager.instance.setMatterCompleteListener(null)
            promise.resolve(result.toLargeJson())
        }
        AqaraMatterManager.instance.setMatterCompleteListener(object : IAqaraMatterCompleteListener {
            override fun useCustomDeviceAttestation() = false
            override fun ignoreDeviceAttestation() = false
            override fun onDeviceAttestation(devicePtr: Long, info: AttestationInfo?, errCode: Int) {}
            override fun onConnectNetworkResponse(nodeId: Long, secondId: Long, deviceId: Long, eui64: String?,
                networkId: Int, clusterId: Int, flag: Boolean) {
                if (flag) AqaraMatterManager.instance.commissionDevice(context, nodeId, NetworkCredentials())
            }
            override fun onCommissioningComplete(nodeId: Long, error: Int) {
                settle(LumiReactNativeBridgeServiceRNResult(error, if (error == 0) "success" else "commission failed", nodeId.toString()))
            }
            override fun onCommissioningStatusUpdate(nodeId: Long, secondId: Long, status: Int, error: Int) {}
            override fun onDeviceFound(found: Boolean) {}
            override fun onError(nodeId: Long, secondId: Long, errorCode: Int, message: String?) {
                settle(LumiReactNativeBridgeServiceRNResult(errorCode, message))
            }
            override fun onUnpairComplete(nodeId: Long, errorCode: Int) {}
            override fun onPairingComplete(nodeId: Long, error: Int) {}
        }).pairDevice(context, PositionHelper.getInstance().getCurrentHomeId().value.orEmpty(), payload)
    }

    private fun <T> answer(request: Single<ApiResponseWithJava<T>>, promise: Promise) {
        request.subscribe({ response ->
            val data = response.data?.let { it as? String ?: JSON.toJSONString(it) }
            promise.resolve(LumiReactNativeBridgeServiceRNResult(response.errorCode, response.message, data).toLargeJson())
        }, { promise.resolve(LumiReactNativeBridgeServiceRNResult(-1, it.message).toLargeJson()) })
    }
}
