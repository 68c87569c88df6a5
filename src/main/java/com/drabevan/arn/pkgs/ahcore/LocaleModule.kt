/*
 * Exposes a React Native module named "AIoTHostLocale" that gives JS the app language, link
 * domain, image prefix, measurement units, 12-hour setting and app version. The same values are
 * offered both as module constants and as blocking synchronous getters. They are read from
 * ArnBridge.instance.currentBridge, from the LumiReactNativeManager config and from helper
 * utilities.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arms.utils.AppUtils
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.utils.RnLanguageUtil
import com.drabevan.external.LumiConfigWrapper

@ReactModule(name = LocaleModule.MODULE_NAME)
class LocaleModule(reactContext: ReactApplicationContext) : BaseJavaModule() {
    companion object {
        const val MODULE_NAME = "AIoTHostLocale"
    }

    override fun getName(): String = MODULE_NAME

    /**
     * Stores the context passed in, because BaseJavaModule does not keep one itself.
     */
    var mContext: ReactApplicationContext = reactContext

    /**
     * Every missing source becomes "" here, except kAppLanguage, which is stored as returned.
     * These are read only when JS fetches the module's constants, so use the synchronous getters
     * below for values that can change later.
     */
    override fun getConstants(): MutableMap<String, String?> {
        val map: MutableMap<String, String?> = HashMap()
        map["kAppLanguage"] = RnLanguageUtil.getCurrentAppLanguage()
        map["appImgPrefix"] = ArnBridge.instance.currentBridge?.getAppImgPrefixt() ?: ""
        map["appDomain"] = ArnBridge.instance.currentBridge?.getLinkUrl() ?: ""
        map["temperatureUnit"] =
            LumiReactNativeManager.getInstance().lumiRNConfig
                ?.rnUnitInfo?.getTemperatureUnit() ?: ""
        map["atmosphericUnit"] =
            LumiReactNativeManager.getInstance().lumiRNConfig
                ?.rnUnitInfo?.getAtmosphericUnit() ?: ""
        map["tvocUnit"] =
            LumiReactNativeManager.getInstance().lumiRNConfig
                ?.rnUnitInfo?.getTvocUnit() ?: ""
        return map
    }

    /**
     * No-op stubs; this module emits no events.
     */
    @ReactMethod
    fun removeListeners(count: Int) {}

    @ReactMethod
    fun addListener(eventName: String?) {}

    /**
     * Accepted but does nothing here.
     */
    @ReactMethod
    fun ImpactFeedbackGenerator() {

    }

    /**
     * Unlike the constants, these three return null to JS when the bridge or util gives nothing.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAppDomain(): String? {
        return ArnBridge.instance.currentBridge?.getLinkUrl()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun appLanguage(): String? {
        return RnLanguageUtil.getCurrentAppLanguage()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAppImgPrefixt(): String? {
        return ArnBridge.instance.currentBridge?.getAppImgPrefixt()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getTemperatureUnit(): String {
        // Null anywhere along the config, unit-info or unit chain gives "", as the constants do;
        // the two getters that follow act the same way.
        val tempUnit =
            LumiReactNativeManager.getInstance().lumiRNConfig?.rnUnitInfo
                ?.getTemperatureUnit()
        return if (tempUnit == null) "" else tempUnit
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAtmosphericUnit(): String {
        val unit =
            LumiReactNativeManager.getInstance().lumiRNConfig?.rnUnitInfo
                ?.getAtmosphericUnit()
        return if (unit == null) "" else unit
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getTvocUnit(): String {
        val unit =
            LumiReactNativeManager.getInstance().lumiRNConfig?.rnUnitInfo
                ?.getTvocUnit()
        return if (unit == null) "" else unit
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun is12HourFormat(): Boolean {
        return LumiConfigWrapper.is12HourFormat()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun appVersion(): String {
        return AppUtils.getAppVersionName()
    }
}
