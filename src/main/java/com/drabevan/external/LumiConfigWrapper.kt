/*
 * Read-only accessors for the SDK settings held by the current LumiCoreManager config, plus the
 * application context from AppManager and the debug flag. Nothing is cached: each call goes back
 * to the singletons, so results follow whatever config is installed at that moment. A missing
 * config or missing nested field gives an empty string or false instead of null, so callers never
 * null-check. getClientId falls back to SessionManager, and the channel check and device icon URL
 * are built from other getters here.
 */
package com.drabevan.external

import android.content.Context
import android.text.TextUtils

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.manager.session.SessionManager

object LumiConfigWrapper {

    // Property forms for the Kotlin callers that read these as properties; Java keeps the getters below.
    val app: Context @JvmName("appProperty") get() = getApp()
    val baseUrl: String @JvmName("baseUrlProperty") get() = getBaseUrl()
    val country: String @JvmName("countryProperty") get() = getCountry()
    val debuggable: Boolean @JvmName("debuggableProperty") get() = getDebuggable()

    @JvmStatic
    fun getApp(): Context {
        // Unlike the config getters, there is no null fallback here; the result is whatever
        // AppManager holds.
        return AppManager.getInstance().app
    }

    @JvmStatic
    fun getAppId(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.appId ?: ""
    }

    @JvmStatic
    fun getAppKey(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.appKey ?: ""
    }

    @JvmStatic
    fun getArea(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.area ?: ""
    }

    @JvmStatic
    fun getBaseDocsUrl(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.baseDocsUrl ?: ""
    }

    @JvmStatic
    fun getBaseH5Url(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.baseH5Url ?: ""
    }

    @JvmStatic
    fun getBaseImageUrl(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.baseImageUrl ?: ""
    }

    @JvmStatic
    fun getBaseUrl(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.baseUrl ?: ""
    }

    @JvmStatic
    fun getClientId(): String {
        // Only a null config value triggers the session fallback; an empty but non-null client id
        // is returned unchanged.
        val clientId = LumiCoreManager.getInstance().lumiCoreSDKConfig?.clientId
        if (clientId != null) {
            return clientId
        }
        // Fall back to the push client id held by the session
        return SessionManager.getInstance().getClientConfig()?.clientId ?: ""
    }

    @JvmStatic
    fun getCoapServer(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.coapServer ?: ""
    }

    @JvmStatic
    fun getCountry(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.country ?: ""
    }

    @JvmStatic
    fun getDebuggable(): Boolean {
        return LumiCoreManager.getInstance().debuggable
    }

    @JvmStatic
    fun getDeviceSupportArea(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.supportDeviceArea ?: ""
    }

    @JvmStatic
    fun getDeviceUrlByModelAndXcode(model: String?, xcode:String?=null, version:Int?=null):String{
        // Null and empty xcode both take the short path, e.g. model "m1" gives
        // "<imageBase>/device/m1/device_icon.png", while xcode "x2" gives
        // ".../device/m1_x2/device_icon.png". With no config the base is empty, so the result
        // starts at "/device/".
        if(xcode.isNullOrEmpty()){
            return "${getBaseImageUrl()}/device/${model}/device_icon.png"
        }
        return "${getBaseImageUrl()}/device/${model}_$xcode/device_icon.png"
    }

    @JvmStatic
    fun getHomePositionId(): String {
        // orEmpty has the same effect as the "?: \"\"" fallback used in the other getters.
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.positionInfo?.homeId.orEmpty()
    }

    @JvmStatic
    fun getHomePositionName(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.positionInfo?.homeName.orEmpty()
    }

    @JvmStatic
    fun getHomePositionTimeZone(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.positionInfo?.homeTimeZone.orEmpty()
    }

    @JvmStatic
    fun getLanguage(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.language ?: ""
    }

    @JvmStatic
    fun getSDKChannel(): String {
        // A missing config or channel yields the default channel name, so isAqaraHomeChannel
        // reports true when no config is set.
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.sdkChannel
            ?: "Aqara Home"
    }

    @JvmStatic
    fun getUserId(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.userId ?: ""
    }

    @JvmStatic
    fun getUserToken(): String {
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.userToken ?: ""
    }

    @JvmStatic
    fun is12HourFormat(): Boolean {
        // A null userInfo or config reads as 24-hour format.
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.is12HourFormat() ?: false
    }

    @JvmStatic
    fun isAqaraHomeChannel(): Boolean {
        // TextUtils.equals compares by content, and getSDKChannel never returns null here.
        return TextUtils.equals(getSDKChannel(), "Aqara Home")
    }

    @JvmStatic
    fun isHomeManager(): Boolean {
        // The comparison with true maps a null flag or missing position info to false.
        return LumiCoreManager.getInstance().lumiCoreSDKConfig?.positionInfo?.isHomeManager == true
    }

}
