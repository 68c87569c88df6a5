/*
 * An abstract React Native host fragment that gives the JS side device and bundle details and
 * fetches the device's details from the server once its view exists. Values come first from the
 * fragment arguments, and the did and model getters switch to the fetched RNDeviceDetailBean once
 * it arrives. onViewCreated starts the request and then calls onConstructStartupParamsReady at
 * once, without waiting for it. The NativeMediator forwards its device queries to these getters,
 * so its answers can change after the response lands.
 */
package com.drabevan.arn.base

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.IRNHomeInfo
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.bean.RNDeviceDetailBean
import com.drabevan.arn.common.constants.RNPage
import com.drabevan.arn.common.net.RNHttpApi
import com.drabevan.arn.modules.NativeMediator
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.json.toMap
import com.drabevan.external.utils.log.Logs
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap

abstract class LumiRNBridgeFragment : LumiRNLifecycleEventCallbackFragment() {

    /**
     * Called at the end of onViewCreated, usually before the detail response, so device values may
     * still come only from arguments.
     */
    abstract fun onConstructStartupParamsReady()

    /**
     * Runs synchronously at the start of requestDeviceInfo, before the request is built.
     */
    open fun onDeviceDetailInfoPrepare() {

    }

    /**
     * Runs on the main thread only after a successful response, once deviceDetailInfo and the
     * bridge have been updated; never called on failure.
     */
    open fun onDeviceDetailInfoReady() {

    }

    companion object {
        /**
         * When onActivityResult sees this request code, it calls requestPermission on the mediator
         * again with the mediator's held promise.
         */
        const val REQUEST_PERMISSION_GPS = 1000
    }

    //native 能力实现
    private val nativeMediator: NativeMediator = object : NativeMediator() {
        override fun getBundleName(): String? {
            return getBundleId()
        }

        override fun getDeviceDid(): String {
            return getInputDeviceId()
        }

        override fun getDeviceModel(): String {
            return getInputDeviceModel()
        }

        override fun getDeviceTimeZone(): String {
            return getTimeZone()
        }

        override fun getDeviceTimeZoneId(): String {
            return getTimeZoneId()
        }

        // A JSON-object "params" argument becomes a map; anything else, including an empty string,
        // gives an empty map, so a map is always returned. Example: {"a":1} gives {a:1}, and ""
        // gives {}.
        override fun getRemoveModelDic(): WritableMap? {
            val inputExtraParams = getInputExtraParams()
            val map: Map<String, Any?>
            if (inputExtraParams.isJsonObject()) {
                map = inputExtraParams.toMap<Any?>().toMutableMap()
            } else {
                map = LinkedHashMap()
            }
            return Arguments.makeNativeMap(map)
        }
    }

    override fun getBridgeInstance(): BridgeMediator = nativeMediator

    /**
     * Stays null until a successful response has at least one entry; a success with empty data
     * keeps the earlier value.
     */
    private var deviceDetailInfo: RNDeviceDetailBean? = null
    /**
     * Set in onViewCreated and used only to compute the cost in the trace logs.
     */
    private var deviceDetailRequestStartMs: Long = 0L

    /**
     * The fetched did wins over the "did" argument; the result is empty if neither exists.
     */
    override fun getInputDeviceId(): String {
        return deviceDetailInfo?.did ?: (arguments?.getString("did") ?: "")
    }

    /**
     * Has no argument fallback, so it is empty until the details load.
     */
    override fun getInputDeviceName(): String {
        return deviceDetailInfo?.deviceName ?: ""
    }

    override fun getInputDeviceModel(): String {
        return deviceDetailInfo?.model ?: (arguments?.getString("model") ?: "")
    }

    override fun getInputBundleId(): String {
        return arguments?.getString("bundle_id") ?: ""
    }

    /**
     * An explicit bundle_id wins; otherwise the bundle is looked up by model. Since the model can
     * switch from the argument to the fetched value, the result can change after the response. It
     * is empty if no bundle matches.
     */
    override fun getBundleId(): String {
        val bundleManager = LumiReactNativeManager.instance.bundleManager
        return if (getInputBundleId().isEmpty()) {
            val bundleInfo = bundleManager.findBundleByModel(getInputDeviceModel())
            bundleInfo?.bundleId ?: ""
        } else {
            getInputBundleId()
        }
    }

    override fun getRNEntrance(): String {
        return getExtra().getString("entrance") ?: RNPage.PAGE_HOME.pageName
    }

    override fun getInputExtraParams(): String {
        return arguments?.getString("params") ?: ""
    }

    override fun getTimeZone(): String {
        return deviceDetailInfo?.timeZone ?: ""
    }

    override fun getTimeZoneId(): String {
        return deviceDetailInfo?.timeZoneId ?: ""
    }

    override fun isDeviceOnline(): Boolean {
        // A missing state maps to -1, so the device counts as online only when a fetched state is
        // exactly 1.
        val state = deviceDetailInfo?.state ?: -1
        return state == 1
    }

    override fun isSharingDevice(): Boolean {
        return arguments?.getBoolean("isSharingDevice") ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PERMISSION_GPS) {
            nativeMediator.requestPermission(1, nativeMediator.promise)
        }
    }

    private fun requestDeviceInfo() {
        onDeviceDetailInfoPrepare()
        val params = JSONObject()
        val dids = mutableListOf<String>()
        // Each did is wrapped in literal double quotes, so abc is sent as "abc" inside a
        // one-element list.
        dids.add("\"" + getInputDeviceId() + "\"")
        params["dids"] = dids
        params["area"] = LumiConfigWrapper.getArea()
        // The request runs on a new thread and delivers on the main thread. It is disposed by this
        // fragment's lifecycle, so its callbacks do not run after the matching lifecycle end.
        RepositoryUtils.repositoryManager(LumiReactNativeManager.instance.applicationContext)
            .obtainRetrofitService(RNHttpApi::class.java)
            .queryDeviceDetail(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(Consumer {
                if (it.isSuccess) {
                    val firstInfo = it.data.firstOrNull()
                    if (firstInfo != null) {
                        deviceDetailInfo = firstInfo
                    }
                    // The bridge is not updated here on the Aqara Home channel
                    if (!LumiConfigWrapper.isAqaraHomeChannel()) {
                        updateBridge()
                    }
                    Logs.d(
                        "RNLoadTrace",
                        "${javaClass.simpleName} stage=device_detail_request_finish, " +
                            "cost=${SystemClock.elapsedRealtime() - deviceDetailRequestStartMs}ms, success=true"
                    )
                    onDeviceDetailInfoReady()
                } else if (it.isError) {
                    Logs.d(
                        "RNLoadTrace",
                        "${javaClass.simpleName} stage=device_detail_request_finish, " +
                            "cost=${SystemClock.elapsedRealtime() - deviceDetailRequestStartMs}ms, " +
                            "success=false, code=${it.errorCode}"
                    )
                    showError(it.errorCode, it.message)
                }
            }, Consumer {
                // A transport failure is only printed and logged, with no error UI and no ready
                // callback.
                it.printStackTrace()
                Logs.d(
                    "RNLoadTrace",
                    "${javaClass.simpleName} stage=device_detail_request_finish, " +
                        "cost=${SystemClock.elapsedRealtime() - deviceDetailRequestStartMs}ms, " +
                        "success=false, error=${it.message}"
                )
            })
    }

    /**
     * Registers home info globally; its getters read deviceDetailInfo each time they are called,
     * so they reflect later values. Rooms and positions are always empty arrays, and the icon path
     * is empty.
     */
    private fun updateBridge() {
        LumiReactNativeManager.instance.updateHomeInfo(object : IRNHomeInfo {
            override fun getCurrentHomeId(): String {
                return deviceDetailInfo?.homeId ?: ""
            }

            override fun getCurrentRoomId(): String {
                return deviceDetailInfo?.positionId ?: ""
            }

            override fun getCurrentRooms(): WritableArray {
                return Arguments.createArray()
            }

            override fun getAllPositions(): WritableArray {
                return Arguments.createArray()
            }

            override fun getDeviceCardIconLocalPath(iconId: String, big: Boolean): String {
                return ""
            }

            // Both flags come from the "isSharingDevice" argument, so they are always opposite.
            override fun isCurrentHomeAdmin(): Boolean {
                return !isSharingDevice()
            }

            override fun isSharedHomeNormalUser(): Boolean {
                return isSharingDevice()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The timestamp is taken before the request starts, so the logged cost covers the whole
        // request.
        deviceDetailRequestStartMs = SystemClock.elapsedRealtime()
        logLoadTrace("device_detail_request_start")
        requestDeviceInfo()
        logLoadTrace("device_detail_request_running_async")
        // The request above is still running here, so subclasses see only the argument-based
        // values.
        onConstructStartupParamsReady()
    }
}
