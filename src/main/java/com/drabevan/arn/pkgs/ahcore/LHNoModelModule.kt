/*
 * Exposes a React Native module named "LocaleUi" that lets JS adjust the host window (brightness,
 * keep-awake, navigation bar, background, rotation), read screen sizes, open system settings
 * screens and read Wi-Fi data. Most methods find the Activity through
 * ArnBridge.instance.currentFragmentRf cast to BaseReactFragment; if there is no fragment or
 * Activity they return quietly or resolve false. Window changes are moved onto the main thread,
 * either with an Rx observeOn hop or with runOnUiThread. Methods marked
 * isBlockingSynchronousMethod return values straight to JS, and the Wi-Fi methods resolve JSON
 * strings rather than maps.
 */
package com.drabevan.arn.pkgs.ahcore

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.util.Log
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.Gson
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.utils.RnDensityUtils
import com.drabevan.arn.utils.RnScreenUtil
import com.drabevan.arn.utils.RnStatusBarCompat
import com.drabevan.arn.utils.RnWifiUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

@ReactModule(name = LHNoModelModule.MODULE_NAME)
class LHNoModelModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val MODULE_NAME = "LocaleUi"
        /**
         * Type codes taken by openSystemSettingPageByType; 1 needs no case there because it falls
         * into the default branch, which also opens the main settings screen.
         */
        const val SETTING_INTENT_TYPE_SETTING = 1
        const val SETTING_INTENT_TYPE_LOCATION = 2
        const val SETTING_INTENT_TYPE_DATA_ROAMING = 3
        const val SETTING_INTENT_TYPE_WIFI = 4
        const val SETTING_INTENT_TYPE_BLE = 5
        const val SETTING_INTENT_TYPE_DATE = 6
        const val SETTING_INTENT_TYPE_LANGUAGE = 7
    }

    override fun getName() = MODULE_NAME

    override fun getConstants(): MutableMap<String, Any> {
        val map: MutableMap<String, Any> = mutableMapOf()
        // The key is added only for a positive height and the value is sent as a Double after
        // RnDensityUtils.px2dp, so when the height is 0 JS sees statusBarHeight as undefined, not
        // 0.
        val statusBarHeight = RnStatusBarCompat.getStatusBarHeight(reactApplicationContext)
        if (statusBarHeight > 0) {
            map["statusBarHeight"] =
                RnDensityUtils.px2dp(reactApplicationContext, statusBarHeight).toDouble()
        }
        return map
    }

    /**
     * No-op stubs; this module emits no events, so there are no listeners to track.
     */
    @ReactMethod
    fun removeListeners(count: Int) {}

    @ReactMethod
    fun addListener(eventName: String?) {}

    @ReactMethod
    @SuppressLint("CheckResult")
    fun setScreenBrightness(brightness: Float, promise: Promise) {
        // The empty item only serves to move the work onto the main thread, where the window is
        // changed. Every path resolves the promise: false when no Activity exists, false from the
        // error handler, otherwise the util's result, so JS never sees a rejection.
        Observable.just("")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val fragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
                val activity = fragment?.activity ?: return@subscribe promise.resolve(false)
                val isSuccess = RnScreenUtil.setActivityBrightness(activity, brightness)
                if (!isSuccess) {
                    Log.e(
                        MODULE_NAME,
                        "setScreenBrightness error !! maybe the current activity is not visual"
                    )
                }
                promise.resolve(isSuccess)
            }, {
                promise.resolve(false)
            })
    }

    @ReactMethod
    @SuppressLint("CheckResult")
    fun keepScreenNotLock(keepOn: Boolean, promise: Promise) {
        // Same main-thread hop and resolve rules as setScreenBrightness, applied to keeping the
        // screen on or letting it lock.
        Observable.just("")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val fragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
                val activity = fragment?.activity ?: return@subscribe promise.resolve(false)
                val isSuccess = RnScreenUtil.setActivityScreenAlwaysOn(activity, keepOn)
                if (!isSuccess) {
                    Log.e(
                        MODULE_NAME,
                        "keepScreenNotLock error !! maybe the current activity is not visual"
                    )
                }
                promise.resolve(isSuccess)
            }, {
                promise.resolve(false)
            })
    }

    /**
     * Runs on the calling JS thread and returns directly; the promise argument is never settled.
     * With no Activity it returns the fixed value 125f instead of reading the window.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getActivityBrightness(promise: Promise): Float {
        val fragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
        val activity = fragment?.activity
        return if (activity == null) {
            125f
        } else {
            RnScreenUtil.getActivityBrightness(activity)
        }
    }

    @ReactMethod
    fun setNavigationBarStyle(isDark: Boolean) {
        // Does nothing when there is no fragment or Activity; otherwise the style change is posted
        // to the UI thread.
        val fragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
        val activity = fragment?.activity ?: return
        activity.runOnUiThread {
            RnScreenUtil.setFullscreenStyle(activity, isDark)
        }
    }

    @ReactMethod
    fun setNavigationBarColor(color: String) {
        // The color must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB";
        // it is parsed inside the UI-thread block.
        val fragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
        val activity = fragment?.activity ?: return
        activity.runOnUiThread {
            activity.window.navigationBarColor = Color.parseColor(color)
        }
    }

    @ReactMethod
    fun setRootViewBackgroundColor(color: String){
        val fragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
        val activity = fragment?.activity ?: return
        activity.runOnUiThread {
            activity.window.decorView.setBackgroundColor(Color.parseColor(color))
        }
    }

    @ReactMethod
    fun setAllowRotation(isAllow:Boolean) {
        // Passed to the fragment unchanged; a null fragment makes this a silent no-op.
        val fragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
        fragment?.setAllowRotation(isAllow)
    }

    @ReactMethod
    fun changeOrientation(oritation:Int) {
        // The integer is forwarded as-is to the fragment, which decides what each value means.
        val fragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
        fragment?.changeOrientation(oritation)
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getScreenWidth(): Int {
        // The stored page width is converted with px2dp and then cut to an Int, so any fraction is
        // dropped, not rounded.
        return RnDensityUtils.px2dp(reactApplicationContext, ArnBridge.instance.rnPageWidth)
            .toInt()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getScreenHeight(): Int {
        return RnDensityUtils.px2dp(reactApplicationContext, ArnBridge.instance.rnPageHeight)
            .toInt()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getDeviceCardIconLocalPath(iconId: String, isLargeIcon: Boolean): String {
        // Resolves to "" when there is no current bridge or when it returns null.
        return ArnBridge.instance.currentBridge?.getDeviceCardIconLocalPath(
            iconId, isLargeIcon
        ) ?: ""
    }

    @ReactMethod
    fun notifyRefreshDeviceControlPage() {
        ArnBridge.instance.currentBridge?.notifyRefreshDeviceControlPage()
    }

    @ReactMethod
    fun openSystemSettingPage() {
        openSystemSettingPageByType(SETTING_INTENT_TYPE_SETTING)
    }

    @ReactMethod
    fun openSystemSettingPageByType(type: Int) {
        // Any type not matched below, including 1 and unknown values, opens the general settings
        // screen.
        val intent = Intent()
        val action = when (type) {
            SETTING_INTENT_TYPE_LOCATION -> Settings.ACTION_LOCATION_SOURCE_SETTINGS
            SETTING_INTENT_TYPE_DATA_ROAMING -> Settings.ACTION_DATA_ROAMING_SETTINGS
            SETTING_INTENT_TYPE_WIFI -> Settings.ACTION_WIFI_SETTINGS
            SETTING_INTENT_TYPE_BLE -> Settings.ACTION_BLUETOOTH_SETTINGS
            SETTING_INTENT_TYPE_DATE -> Settings.ACTION_DATE_SETTINGS
            SETTING_INTENT_TYPE_LANGUAGE -> Settings.ACTION_LOCALE_SETTINGS
            else -> Settings.ACTION_SETTINGS
        }
        intent.action = action
        // Needed because the Activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        reactApplicationContext.startActivity(intent)
    }

    @ReactMethod
    fun getWifiList(promise: Promise) {
        try {
            val wifiList = RnWifiUtils.getWifiList(reactApplicationContext)
            // The list is serialized by Gson and sent as a JSON string; any exception while
            // reading or serializing rejects the promise.
            val wifiListJson = Gson().toJson(wifiList)
            promise.resolve(wifiListJson)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun getCurrentWifiInfo(promise: Promise) {
        try {
            val wifiInfo = RnWifiUtils.getCurrentWifi(reactApplicationContext)
            // With no current connection the promise resolves to an empty string, not null.
            if (wifiInfo == null) {
                promise.resolve("")
            } else {
                // The Gson output is parsed into a fastjson object so extra keys can be added.
                // newBSSID and newSSID are filled from the bssid and ssid properties, giving JS
                // fixed key names whatever field names Gson wrote.
                val jsonInfo = JSON.parseObject(Gson().toJson(wifiInfo))
                jsonInfo.put("newBSSID", wifiInfo.bssid)
                jsonInfo.put("newSSID", wifiInfo.ssid)
                promise.resolve(jsonInfo.toJSONString())
            }
        } catch (e: Exception) {
            promise.reject(e)
        }
    }
}
