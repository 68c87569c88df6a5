/*
 * Bridges calls from React Native into native Android code. Read-only getters pull account, home,
 * room and base values from LumiReactNativeManager's config and fall back to an empty string, null
 * or a fixed flag when any link is missing. Notifications build a JSON string with a pageName and
 * pass it to rnMessageCallback. requestPermission stores its promise in the shared `promise` field
 * before anything else, because the location-settings dialog resolves that field rather than a
 * parameter. storageSet and storageGet keep values in Prefer as Base64 text of Java-serialized
 * objects, scoped by device model and user id. subscribeAttr and unSubscribeAttr send the same
 * JSON body shape through Retrofit, and the request is tied to the current fragment's lifecycle.
 */
package com.drabevan.arn.modules

import com.drabevan.arn.R

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.base.BridgeMediator
import com.drabevan.arn.base.FileOperateListener
import com.drabevan.arn.common.net.FileOperateImpl
import com.drabevan.arn.common.net.RNHttpApi
import com.drabevan.arn.common.net.RNNetUtils
import com.drabevan.arn.utils.ActivityUtils
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestCameraPermission
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.requestRecordPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@Keep
abstract class NativeMediator : BridgeMediator() {

    /**
     * Holds the promise of the most recent requestPermission call. toOpenGPS's left button
     * resolves this field, so it must be assigned first; reading it before any assignment throws
     * UninitializedPropertyAccessException. A newer requestPermission call replaces the earlier
     * promise.
     */
    lateinit var promise: Promise

    /**
     * Casts every element to String, so any non-String element throws ClassCastException. For
     * example, ["temp", "humidity"] yields the same two strings in the same order.
     */
    private fun parseList(list: List<Any>): List<String> = MutableList(list.size) { list[it] as String }

    /**
     * Does nothing when no current activity is available. The left button dismisses and answers
     * false. The right button opens the system location settings with request code 1000.
     */
    private fun toOpenGPS() {
        Log.d(TAG, "toOpenGPS: ")
        ActivityUtils.getInstance().getCurrentActivityRef()?.get()?.let { activity ->
            CustomAlertDialog.Builder(activity)
                    .title(LumiConfigWrapper.getApp().getString(R.string.rn_common_key_1013))
                    .content(LumiConfigWrapper.getApp().getString(R.string.rn_common_key_1196))
                    .addLeftListener(LumiConfigWrapper.getApp().getString(R.string.rn_common_key_1139),object : CustomAlertDialog.OnDialogLeftClickListener{
                        override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                            dialog?.dismiss()
                            // This resolves the shared field, which is the promise passed to the
                            // requestPermission call that opened the dialog.
                            promise.resolve(false)
                        }

                    })
                    .addRightListener(LumiConfigWrapper.getApp().getString(R.string.rn_common_key_1106),object : CustomAlertDialog.OnDialogRightClickListener{
                        override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                            activity.startActivityForResult(
                                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                    1000
                            )
                            // The dialog is dismissed only after the settings screen has been
                            // launched.
                            dialog?.dismiss()
                        }

                    })
                    .build().show()
        }
    }

    /**
     * Starts at false and becomes true for any location mode other than LOCATION_MODE_OFF. A mode
     * of 0 (off) gives false, and a high-accuracy mode gives true. If the setting cannot be found,
     * the exception is printed and the method returns false.
     */
    fun isLocationEnabled(): Boolean {
        var bRet = false
        val locationMode: Int
        try {
            locationMode = Settings.Secure.getInt(
                    LumiReactNativeManager.getInstance().applicationContext.contentResolver, Settings.Secure.LOCATION_MODE
            )
            bRet = locationMode != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return bRet
    }

    /**
     * Only writes a log line and produces no haptic effect.
     */
    override fun ImpactFeedbackGenerator() {
        Logs.d("ImpactFeedbackGenerator")
    }

    /**
     * Every step is null-safe, so a missing config or missing user info returns null instead of
     * throwing.
     */
    override fun getAccount(): String? {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnAqaraUserInfo
        val result = info?.account
        Logs.d("getAccount result = $result")
        return result
    }

    /**
     * Returns "" instead of null when the config or base info is absent.
     */
    override fun getAppImgPrefixt(): String {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnBaseInfo
        val result = info?.appImgPrefix ?: ""
        Logs.d("getAppImgPrefixt,result=$result")
        return result
    }

    override fun getAvatarUrl(): String? {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnAqaraUserInfo
        val result = info?.avatarUrl
        Logs.d("getAvatarUrl result = $result")
        return result
    }

    /**
     * Comes from LumiConfigWrapper's device support area, whereas getCurrentContryCode reads the
     * React Native config, so the two values can differ.
     */
    override fun getCountryCode(): String? {
        return LumiConfigWrapper.getDeviceSupportArea()
    }

    override fun getCurrentContryCode(): String? {
        val mgr = LumiReactNativeManager.getInstance()
        val result = mgr.lumiRNConfig?.rnBaseInfo?.currentCountryCode
        Logs.d("getCurrentContryCode = $result")
        return result
    }

    /**
     * Passes iconId and useFallback unchanged to the home info. It returns "" when the home info
     * is missing.
     */
    override fun getDeviceCardIconLocalPath(iconId: String, useFallback: Boolean): String {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnHomeInfo
        val result = info?.getDeviceCardIconLocalPath(iconId, useFallback) ?: ""
        Logs.d("getDeviceCardIconLocalPath,result=$result")
        return result
    }

    /**
     * Builds a new FileOperateImpl on every call, so no listener state carries over between calls.
     */
    override fun getFileOperateListener(): FileOperateListener? {
        Log.d(TAG, "getFileOperateListener: ")
        return FileOperateImpl()
    }

    override fun getHomeId(): String {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnHomeInfo
        val result = info?.currentHomeId
        Logs.d("getHomeId,result=$result")
        // Both null and empty map to "", so callers never get null.
        return if (result.isNullOrEmpty()) "" else result
    }

    override fun getLinkUrl(): String? {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnAccessInfo
        val result = info?.fastLinkUrl
        Log.d(TAG, "getLinkUrl: $result")
        return result
    }

    override fun getNickName(): String? {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnAqaraUserInfo
        val result = info?.nickName
        Logs.d("getNickName result = $result")
        return result
    }

    override fun getOpenApi(): String {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnBaseInfo
        val result = info?.openApi ?: ""
        Logs.d("getOpenApi,result=$result")
        return result
    }

    /**
     * Returns the home info's WritableArray as is, or null when the config or home info is absent.
     */
    override fun getPositions(): WritableArray? {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnHomeInfo
        val result = info?.allPositions
        Logs.d("getPositions,result=$result")
        return result
    }

    override fun getRoomId(): String {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnHomeInfo
        val result = info?.currentRoomId
        Logs.d("getRoomId,result=$result")
        // Same rule as getHomeId: a null or empty room id becomes "".
        return if (result.isNullOrEmpty()) "" else result
    }

    override fun getRooms(): WritableArray? {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnHomeInfo
        val result = info?.currentRooms
        Logs.d("getRooms,result=$result")
        return result
    }

    override fun getShared(): Boolean {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnHomeInfo
        // Defaults to false when the config is missing, which is the opposite of
        // isCurrentHomeAdmin's default.
        val result = info?.isSharedHomeNormalUser ?: false
        Logs.d("getShared,result=$result")
        return result
    }

    override fun getUserId(): String? {
        return LumiConfigWrapper.getUserId()
    }

    override fun isCurrentHomeAdmin(): Boolean {
        val mgr = LumiReactNativeManager.getInstance()
        val info = mgr.lumiRNConfig?.rnHomeInfo
        // Defaults to true when the config or home info is missing.
        val result = info?.isCurrentHomeAdmin ?: true
        Logs.d("isCurrentHomeAdmin,result=$result")
        return result
    }

    /**
     * Sends a message such as
     * {"pageName":"action_changed_device_name","params":{"did":"d1","deviceName":"Lamp"}} with a
     * null second argument. With no callback registered nothing is sent, but the log line still
     * runs.
     */
    override fun notifyDeviceNameUpdate(did: String, deviceName: String) {
        val messageCallback = LumiReactNativeManager.getInstance().rnMessageCallback
        if (messageCallback != null) {
            val dataObject = JSONObject()
            dataObject["pageName"] = "action_changed_device_name"
            val paramsObject = JSONObject()
            paramsObject["did"] = did
            paramsObject["deviceName"] = deviceName
            dataObject["params"] = paramsObject
            val message = dataObject.toJSONString()
            messageCallback.onHandleMessage(message, null)
        }
        Log.d(TAG, "notifyDeviceNameUpdate: ")
    }

    /**
     * Same message shape as notifyDeviceNameUpdate, but with no params object.
     */
    override fun notifyRefreshDeviceControlPage() {
        val messageCallback = LumiReactNativeManager.getInstance().rnMessageCallback
        if (messageCallback != null) {
            val dataObject = JSONObject()
            dataObject["pageName"] = "action_refresh_control_page"
            val message = dataObject.toJSONString()
            messageCallback.onHandleMessage(message, null)
        }
        Log.d(TAG, "notifyRefreshDeviceControlPage: ")
    }

    /**
     * Runs on the main thread. Types 1 to 4 select location, images, audio recording and camera.
     * Each branch resolves true on grant and false on denial.
     */
    override fun requestPermission(permissionType: Int, promise: Promise) {
        Logs.d("requestPermission,permissionType=$permissionType")
        MainLooperHelper.getInstance().runOnMainThread {

            // Must be assigned before toOpenGPS can run, because the dialog resolves this field.
            this.promise = promise
            val fragment = ArnBridge.getInstance().currentFragmentRf.get()
            val activity = fragment?.activity

            when (permissionType) {
                1 -> {
                    //定位权限
                    if (!isLocationEnabled()) {
                        // When location services are off, a dialog is shown in place of a
                        // permission request. The promise then depends only on the dialog's
                        // buttons.
                        toOpenGPS()
                        return@runOnMainThread
                    } else {
                        activity?.let { act ->
                            if (act.isGranted(PermissionUtils.getPERMISSIONS_GPS_GROUP().toList()
                                    )
                            ) {
                                promise.resolve(true)
                                return@runOnMainThread
                            }

                            act.requestLocationPermission({
                                promise.resolve(true)
                            }, {
                                promise.resolve(false)
                            })
                        }
                    }
                }
                2 -> {
                    //相册权限
                    activity?.let { act ->
                        act.requestImagePermissions(
                                {
                                    promise.resolve(true)
                                },
                                {
                                    promise.resolve(false)
                                })
                    }
                }
                3 -> {
                    //录音权限
                    activity?.let { act ->
                        if (act.isGranted(PermissionUtils.getPERMISSIONS_AUDIO_GROUP().toList()
                                )
                        ) {
                            promise.resolve(true)
                            return@runOnMainThread
                        }

                        act.requestRecordPermission({
                            promise.resolve(true)
                        }, {
                            promise.resolve(false)
                        })
                    }
                }
                4 -> {
                    //相机权限

                    activity?.let { act ->
                        if (act.isGranted(PermissionUtils.getPERMISSIONS_CAMERA_GROUP().toList()
                                )
                        ) {
                            promise.resolve(true)
                            return@runOnMainThread
                        }
                        act.requestCameraPermission({
                            promise.resolve(true)
                        }, {
                            promise.resolve(false)
                        })
                    }

                }
            }
        }
    }


    override fun route(rnMessage: ReadableMap) {
        Logs.d("rnMessage = $rnMessage")
        // Routing decisions are left entirely to RNRouteInterceptor.
        RNRouteInterceptor.onInterceptor(rnMessage)
    }

    override fun sendHttpRequest(method: String, api: String, params: ReadableMap, promise: Promise, code: Int, extras: ReadableMap?) {
        // Moves to the main thread before handing every argument unchanged to RNNetUtils, which
        // settles the promise.
        MainLooperHelper.getInstance().runOnMainThread {
            RNNetUtils.getInstance().sendHttpRequest(method, api, params, promise, code, extras)
        }
    }

    override fun storageGet(key: String, promise: Promise) {
        try {
            val userId = LumiConfigWrapper.getUserId()
            // Scopes the entry by device model and user, so model "m1" with user "u9" reads under
            // "m1_u9". storageSet builds the same string, so a value written there is found here.
            val valueStr = getDeviceModel() + "_" + userId
            var result = Prefer.getString(key, "", valueStr)
            // TextUtils.isEmpty treats null as empty, so a missing entry resolves "" and the `!!`
            // below cannot fail.
            if (TextUtils.isEmpty(result)) {
                promise.resolve("")
                return
            }
            val base64 = result!!.toByteArray()
            // Reverses storageSet: the text is Base64-decoded, and the bytes are then read back
            // with Java deserialization.
            val base64Bytes = Base64.decode(base64, Base64.NO_PADDING)
            val byteArrayInputStream = ByteArrayInputStream(base64Bytes)
            val objectInputStream = ObjectInputStream(byteArrayInputStream)
            val nativeObject = objectInputStream.readObject()
            // A stored HashMap becomes a WritableMap and an ArrayList becomes a WritableArray. Any
            // other object, such as a String or Boolean, is resolved unchanged.
            when (nativeObject) {
                is HashMap<*, *> -> promise.resolve(RnMapUtil.toWritableMap(nativeObject as MutableMap<String, Any?>))
                is ArrayList<*> -> promise.resolve(RnMapUtil.toWritableArray(nativeObject as ArrayList<Any?>))
                else -> promise.resolve(nativeObject)
            }
        } catch (e: Exception) {
            // Errors from decoding, stream reads or unknown classes all reject with this one code,
            // using the exception message when there is one.
            promise.reject("NATIVE_STORAGE_GET_ERROR", e.message ?: "storageGet failed", e)
        }
        // Logged after both success and rejection.
        Logs.d(TAG, "storageGet: ")
    }

    /**
     * The value is Java-serialized, so it must be Serializable; otherwise writeObject throws and
     * the promise is rejected.
     */
    override fun storageSet(key: String, value: Any, promise: Promise) {
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(value)
            // DEFAULT Base64 output includes line breaks. The bytes are turned into a String
            // before being stored.
            var result = Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
            var stringValue = String(result)
            byteArrayOutputStream.close()

            val userId = LumiConfigWrapper.getUserId()
            // This local shadows the `value` parameter, which has already been serialized above.
            // It builds the same model_user scope string as storageGet.
            val value = getDeviceModel() + "_" + userId

            Prefer.putString(key, stringValue, value)
            // Resolves with the text "true", not a boolean.
            promise.resolve("true")
        } catch (e: Exception) {
            promise.reject("NATIVE_STORAGE_SET_ERROR", e.message ?: "storageSet failed", e)
        }
        Logs.d(TAG, "storageSet: ")
    }

    /**
     * Builds a body such as {"data":[{"subjectId":"<did>","attrs":["a","b"]}]} for the current
     * device. If there is no current fragment, the method returns before building anything.
     */
    override fun subscribeAttr(readableArray: List<Any>, promise: Promise) {
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() ?: return
        val attrList = parseList(readableArray)
        val did = getDeviceDid()
        val attrBody = JSONObject()
        val dataArray = JSONArray()
        val mapObj = JSONObject()
        mapObj["subjectId"] = did
        mapObj["attrs"] = attrList
        dataArray.add(mapObj)
        attrBody.put("data", dataArray)
        // The service is obtained on the main thread and the request runs on a new thread. Nothing
        // in the chain moves the callbacks back to the main thread.
        MainLooperHelper.getInstance().runOnMainThread {
            val retroftService = RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext).obtainRetrofitService(RNHttpApi::class.java)
            retroftService.subscribeDeviceProp(attrBody.toJSONString()).subscribeOn(Schedulers.newThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(Consumer {
                    // Success resolves a JSON string of the form {"code":0,"message":<data>}. A
                    // response flagged as an error rejects with its error code as the reject code.
                    if (it.isSuccess) {
                        Logs.d("ReactNative", "订阅成功")
                        val success = JSONObject()
                        success.put("code", 0)
                        success.put("message", it.data)
                        promise.resolve(success.toJSONString())
                    } else if (it.isError) {
                        promise.reject(it.errorCode.toString() + "", it.message)
                    }
                }, Consumer {
                    it.printStackTrace()
                    Logs.e("ReactNative", "订阅失败")
                    // Transport or parsing failures reject with code "-1".
                    promise.reject("-1", it.message)
                })
        }
        Logs.d(TAG, "subscribeAttr: ")
    }

    /**
     * Mirrors subscribeAttr with the same body shape and lifecycle binding, but calls
     * unsubscribeDeviceProp.
     */
    override fun unSubscribeAttr(readableArray: List<Any>, promise: Promise) {
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() ?: return
        val array = parseList(readableArray)
        val did = getDeviceDid()
        val attrBody = JSONObject()
        val dataArray = JSONArray()
        val mapObj = JSONObject()
        mapObj["subjectId"] = did
        mapObj["attrs"] = array
        dataArray.add(mapObj)
        attrBody.put("data", dataArray)
        // Same threading as subscribeAttr: the service is built on the main thread and the call
        // runs on a new thread.
        MainLooperHelper.getInstance().runOnMainThread {
            val retroftService = RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext).obtainRetrofitService(RNHttpApi::class.java)
            retroftService.unsubscribeDeviceProp(attrBody.toJSONString()).subscribeOn(Schedulers.newThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(Consumer {
                    if (it.isSuccess) {
                        Log.d("ReactNative", "取消订阅成功")
                        val success = JSONObject()
                        success.put("code", 0)
                        success.put("message", it.data)
                        promise.resolve(success.toJSONString())
                    } else if (it.isError) {
                        // An error response rejects with the server error code converted to a
                        // string.
                        promise.reject(it.errorCode.toString() + "", it.message)
                    }
                }, Consumer {
                    it.printStackTrace()
                    Log.e("ReactNative", "取消订阅失败")
                    promise.reject("-1", it.message)
                })
        }
        Log.d(TAG, "unSubscribeAttr: ")
    }


    companion object {
        /**
         * Used by the Log and Logs calls that do not pass their own literal tag.
         */
        private const val TAG = "NativeMediator"
    }
}
