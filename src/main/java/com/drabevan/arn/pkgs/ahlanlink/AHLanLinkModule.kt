/*
 * Forwards JavaScript calls about LAN-link connection state and device logs to rnLanLinkBridge in
 * the manager's config. Synchronous queries fall back to false or an empty array when config or
 * bridge is null, and in that case the asynchronous calls do nothing. Asynchronous results arrive
 * as JSON strings in callbacks. Each one is parsed into Resp and posted on the default EventBus as
 * an RnMessageEvent named by an RNEvent value.
 */
package com.drabevan.arn.pkgs.ahlanlink

import androidx.annotation.Keep
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.Gson
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.bean.RnMessageEvent
import com.drabevan.arn.utils.RnMapUtil
import org.greenrobot.eventbus.EventBus

@ReactModule(name = AHLanLinkModule.MODULE_NAME)
class AHLanLinkModule(val reactContext: ReactApplicationContext) : BaseJavaModule() {

    companion object {
        const val MODULE_NAME = "AHRNLanLink"
        const val TAG = "AHLanLinkModule"
    }

    override fun getName() = MODULE_NAME

    /**
     * Each value string equals its constant name and is used as the event name of the posted
     * RnMessageEvent.
     */
    enum class RNEvent(val value: String) {
        OnConnectStateChanged("OnConnectStateChanged"),

        /**
         * 抓取日志结果
         */
        OnFetchLogs("OnFetchLogs"),

        /**
         * 删除日志结果
         */
        OnDeleteLogs("OnDeleteLogs"),

        /**
         * 获取日志配置信息结果
         */
        OnFetchLogSpecConfig("OnFetchLogSpecConfig"),
    }

    /**
     * type holds the integer given in each constant's comment, 2 to 4, and LogReqParams.type
     * defaults to DEVICE.
     */
    @Keep
    enum class LogType(val type: Int) {
        /**
         * 2-device：设备
         */
        DEVICE(2),

        /**
         * 3-iftttTrigger：ifttt触发器
         */
        IFTTT_TRIGGER(3),

        /**
         * 4-iftttAction：ifttt动作
         */
        IFTTT_ACTION(4),
    }

    @Keep
    class LogReqParams {
        /**
         * 设备 did
         */
        val did: String = ""

        /**
         * 设备 sdid
         */
        val sdid: String = ""

        /**
         * 日期
         */
        val date: String = ""

        /**
         * 日期列表
         */
        val dates: List<String> = ArrayList()

        /**
         * 日志路径列表
         */
        val paths: List<String> = ArrayList()

        /**
         * 日志类型（见 LogType）
         */
        val type: Int = LogType.DEVICE.type
    }

    /**
     * Gson fills this by reflection, so fields missing from the callback JSON keep these defaults:
     * code -1 and empty strings.
     */
    @Keep
    class Resp {
        /**
         * 结果码，默认 -1
         */
        val code: Int = -1

        val message: String = ""

        val data: String = ""
    }

    /**
     * Both listener methods are empty, so JavaScript subscription calls on this module have no
     * native effect.
     */
    @ReactMethod
    fun addListener(eventName: String?) {

    }

    @ReactMethod
    fun removeListeners(count: Int) {}

    @ReactMethod
    fun startLanLinkStateListener(key: String) {
        (LumiReactNativeManager.getInstance().lumiRNConfig?.rnLanLinkBridge?.addLanLinkStateListener(key) {
            val resp = Gson().fromJson(it, Resp::class.java)
            EventBus.getDefault().post(RnMessageEvent(RNEvent.OnConnectStateChanged.value, resp.code))
        })
    }

    @ReactMethod
    fun stopLanLinkStateListener(key: String) {
        LumiReactNativeManager.getInstance().lumiRNConfig?.rnLanLinkBridge?.removeLanLinkStateListener(key)
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isConnected(): Boolean {
        return LumiReactNativeManager.getInstance().lumiRNConfig?.rnLanLinkBridge?.isLanLinkConnected() ?: false
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isSupportLanLinkLog(params: ReadableMap): Boolean {
        return LumiReactNativeManager.getInstance().lumiRNConfig?.rnLanLinkBridge?.isSupportLanLinkLog(RnMapUtil.toHashMap(params)) ?: false
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getSpecDescLocal(params: ReadableMap): WritableArray {
        // Each returned path becomes one string in the JavaScript array, in the order the bridge
        // returns them.
        val paths = LumiReactNativeManager.getInstance().lumiRNConfig?.rnLanLinkBridge?.getSpecDescLocal(RnMapUtil.toHashMap(params)) ?: emptyArray()
        return Arguments.createArray().apply {
            paths.forEach {
                pushString(it)
            }
        }
    }

    @ReactMethod
    fun fetchLog(params: ReadableMap) {
        LumiReactNativeManager.getInstance().lumiRNConfig?.rnLanLinkBridge?.fetchLog(RnMapUtil.toHashMap(params)) {
            // Parsing into Resp and serializing again sends only code, message and data, with
            // defaults for any that were missing.
            val resp = Gson().fromJson(it, Resp::class.java)
            EventBus.getDefault().post(RnMessageEvent(RNEvent.OnFetchLogs.value, Gson().toJson(resp)))
        }
    }

    @ReactMethod
    fun deleteLogs(params: ReadableMap) {
        LumiReactNativeManager.getInstance().lumiRNConfig?.rnLanLinkBridge?.deleteLog(RnMapUtil.toHashMap(params)) {
            val resp = Gson().fromJson(it, Resp::class.java)
            EventBus.getDefault().post(RnMessageEvent(RNEvent.OnDeleteLogs.value, Gson().toJson(resp)))
        }
    }

    @ReactMethod
    fun fetchAllLogSpecConfig() {
        LumiReactNativeManager.getInstance().lumiRNConfig?.rnLanLinkBridge?.fetchAllLogSpecConfig {
            val resp = Gson().fromJson(it, Resp::class.java)
            EventBus.getDefault().post(RnMessageEvent(RNEvent.OnFetchLogSpecConfig.value, Gson().toJson(resp)))
        }
    }
}
