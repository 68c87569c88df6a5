package com.drabevan.arn.pkgs.ahcore

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.LumiRNLifecycleEventCallbackFragment
import com.drabevan.arn.utils.RnMediaUtils
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.utils.PermissionUtils

@ReactModule(name = ServiceModule.MODULE_NAME)
class ServiceModule : BaseJavaModule() {
    companion object {
        const val MODULE_NAME = "Service"
    }

    /**
     * Backs getConstants directly: the same instance is returned, so keys added later by
     * addExtraParams appear in any later getConstants result.
     */
    private var extraPams = mutableMapOf<String, Any>()

    init {
        // Set only when a current bridge exists and returns a non-null code; otherwise the area
        // key is absent from the constants.
        ArnBridge.instance.currentBridge?.getCurrentContryCode()?.let {
            extraPams["area"] = it
        }
    }

    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun removeListeners(flagI: Int) {
    }

    /**
     * Overwrites any value already stored under the same key, including area set in init.
     */
    fun addExtraParams(key: String, value: Any) {
        try {
            extraPams[key] = value
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getConstants(): MutableMap<String, Any> {
        return extraPams
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun callOpenAPI(
        method: String,
        api: String,
        params: ReadableMap,
        header: ReadableMap,
        promise: Promise
    ) {
        ArnBridge.instance.currentBridge?.sendHttpRequest(
            method,
            api,
            params,
            promise,
            4,
            header
        )
    }

    @ReactMethod
    fun callAiotAPI(
        method: String,
        api: String,
        params: ReadableMap,
        header: ReadableMap,
        promise: Promise
    ) {
        ArnBridge.instance.currentBridge?.sendHttpRequest(
            method,
            api,
            params,
            promise,
            0,
            header
        )
    }

    @ReactMethod
    fun callAiotIiapAPI(
        method: String,
        api: String,
        params: ReadableMap,
        header: ReadableMap,
        promise: Promise
    ) {
        ArnBridge.instance.currentBridge?.sendHttpRequest(
            method,
            api,
            params,
            promise,
            1,
            header
        )
    }

    @ReactMethod
    fun callSmartHomeAPI(method: String, api: String, params: ReadableMap, promise: Promise) {
        // Uses the four-argument overload, so neither an integer nor a header is passed, unlike
        // the other HTTP calls here.
        ArnBridge.instance.currentBridge?.sendHttpRequest(
            method,
            api,
            params,
            promise
        )
    }

    @ReactMethod
    fun callSmartHomeAPIString(
        method: String,
        api: String,
        jsonParams: String,
        promise: Promise
    ) {
        // The JSON text is not parsed; it travels as a single string entry, e.g. jsonParams
        // {"a":1} becomes a map whose params_json holds that exact text.
        val writeParams = Arguments.createMap().apply {
            putString("params_json", jsonParams)
        }
        ArnBridge.instance.currentBridge?.sendHttpRequest(
            method,
            api,
            writeParams,
            promise,
            2
        )
    }

    @ReactMethod
    fun callSmartHomeCustomAPI(method: String, api: String, params: ReadableMap, promise: Promise) {
        ArnBridge.instance.currentBridge?.sendHttpRequest(
            method,
            api,
            params,
            promise,
            3
        )
    }

    @ReactMethod
    fun callSmartHomeCustomAPIString(method: String, api: String, jsonParams: String, promise: Promise) {
        val writeParams = Arguments.createMap().apply {
            putString("params_json", jsonParams)
        }
        // Passes the same integer 3 as callSmartHomeCustomAPI, so the two calls differ only in the
        // params_json wrapping.
        ArnBridge.instance.currentBridge?.sendHttpRequest(
            method,
            api,
            writeParams,
            promise,
            3
        )
    }

    @ReactMethod
    fun exit() {
        // Reuses the route path that router takes, with a fixed map whose pageName is exit.
        ArnBridge.instance.currentBridge?.route(
            JavaOnlyMap().apply {
                putString("pageName", "exit")
            }
        )
    }

    @ReactMethod
    fun router(jsParams: ReadableMap) {
        Logs.d("ReactNative Event=$jsParams")
        ArnBridge.instance.currentBridge?.route(jsParams)
    }

    @ReactMethod
    fun postMsg(msgType: String, jsParams: ReadableMap) {
        // Nests the JS map under params, e.g. postMsg("x", {a:1}) routes {msgType: "x", params:
        // {a:1}}.
        val event = JavaOnlyMap().apply {
            putString("msgType", msgType)
            putMap("params", jsParams)
        }
        Logs.d("ReactNative msgType=$msgType  Event=${event}")
        ArnBridge.instance.currentBridge?.route(event)
    }

    @ReactMethod
    fun saveToAlbum(imageUrl: String, promise: Promise) {
        // The fragment reference must hold a LumiRNLifecycleEventCallbackFragment or null, since
        // any other type makes this cast throw; the activity is read here, before the hop to the
        // main thread.
        val fragment: LumiRNLifecycleEventCallbackFragment? =
            ArnBridge.instance.currentFragmentRf.get() as LumiRNLifecycleEventCallbackFragment?
        val activity: FragmentActivity? = fragment?.getActivity()
        // The permission check and request run on the main thread, and the promise is rejected
        // when there is no activity.
        MainLooperHelper.getInstance().runOnMainThread(Runnable {
            if (activity != null && activity.isGranted(PermissionUtils.PERMISSIONS_IMAGE.toList())) {
                doSaveToAlbum(imageUrl, promise)
            } else if (activity != null) {
                // The first callback runs once permission is granted and saves the image; the
                // second rejects the promise.
                activity.requestImagePermissions({
                    doSaveToAlbum(imageUrl, promise)
                }, {
                    promise.reject(Throwable("Permission Denied"))
                })
            } else {
                promise.reject(Throwable("No activity"))
            }
        })
    }

    private fun doSaveToAlbum(imageUrl: String, promise: Promise) {
        val applicationContext: Context = ArnBridge.instance.context
        val success: Boolean = RnMediaUtils.saveFile2Gallery(
            applicationContext,
            imageUrl.replace("file://", "")
        )
        if (success) promise.resolve(true) else promise.reject(Throwable("Permission Denied"))
    }

    @ReactMethod
    fun openImageShare(title: String, imagePath: String) {
        RnMediaUtils.shareFile(
            ArnBridge.instance.context,
            "image/*",
            imagePath.replace("file://", ""),
            title
        )
    }
}
