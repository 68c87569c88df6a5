/*
 * Handles React Native debug settings. The save functions write a host IP, device model, device
 * did and two flags into the "share_data" preferences file. clearDebugCache blanks those entries
 * and the in-memory device fields. Both clearDebugCache and loadDebugCache empty the packager
 * host, switch bundle loading to REMOTE_SERVER and turn off loading-back support, so neither one
 * applies the saved values. The object also holds route strings for the debug screen.
 */
package com.evririo.aqaralife.reactnative

import com.facebook.react.packagerconnection.PackagerConnectionSettings
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.evririo.aqara.application.utils.SPUtils

object ReactNativeConfig {

    /**
     * Every read and write here pairs these keys with the "share_data" file name, so renaming a
     * key leaves values stored under the old name unread.
     */
    private val sp_key_host_ip = "sp_key_host_ip"
    private val sp_key_device_model = "sp_key_device_model"
    private val sp_key_device_did = "sp_key_device_did"
    private val sp_key_enable_debug = "sp_key_enable_debug"
    private val sp_key_loading_back = "sp_key_loading_back"

    const val RN_ROUTER = "/reactnative/"
    /**
     * Routes build on one another, so RN_DEBUG_FRAGMENT becomes
     * "/reactnative/ReactNativeDebugActivity/fragment".
     */
    const val RN_DEBUG_ACTIVITY = "${RN_ROUTER}ReactNativeDebugActivity"
    const val RN_DEBUG_FRAGMENT = "${RN_DEBUG_ACTIVITY}/fragment"

    private val MATTER_PAYLOAD_PATH = "1.172.33043"
    const val MATTER_THIRD_DEVICE_BUNDLE_ID = "aqara.matter.devices"


    /**
     * These are kept in memory only: clearDebugCache empties them, and no function here stores or
     * restores them.
     */
    var absDeviceModel = ""
    var absDeviceDid = ""

    fun clearDebugCache() {
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_host_ip, "", "share_data")
        SPUtils.put(
            AppManager.getInstance().applicationContext,
            sp_key_device_model,
            "",
            "share_data"
        )
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_device_did, "", "share_data")
        SPUtils.put(
            AppManager.getInstance().applicationContext,
            sp_key_enable_debug,
            false,
            "share_data"
        )
        SPUtils.put(
            AppManager.getInstance().applicationContext,
            sp_key_loading_back,
            false,
            "share_data"
        )
        // A fresh PackagerConnectionSettings is built on the application context each time, and
        // setting its host is what clears the host, because no instance is held here.
        PackagerConnectionSettings(AppManager.getInstance().applicationContext)
            .debugServerHost = ""
        absDeviceModel = ""
        absDeviceDid = ""
        LumiReactNativeManager.getInstance().updateBundleLoadType(RNBundleLoadType.REMOTE_SERVER)
        ArnBridge.getInstance().setSupportLoadingBack(false)
    }

    /**
     * Applies the runtime half of clearDebugCache (empty host, REMOTE_SERVER loading, loading-back
     * off) and leaves the stored preferences untouched.
     */
    fun loadDebugCache() {
        PackagerConnectionSettings(AppManager.getInstance().applicationContext)
            .debugServerHost = ""
        LumiReactNativeManager.getInstance().updateBundleLoadType(RNBundleLoadType.REMOTE_SERVER)
        ArnBridge.getInstance().setSupportLoadingBack(false)
    }

    fun release() {

    }

    fun saveDebugCacheHostIp(hostIp: String) {
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_host_ip, hostIp, "share_data")
    }

    fun saveDebugCacheEnable(isEnable: Boolean) {
        SPUtils.put(
            AppManager.getInstance().applicationContext,
            sp_key_enable_debug,
            isEnable,
            "share_data"
        )
    }

    fun saveLoadingBackEnable(isEnable: Boolean) {
        SPUtils.put(
            AppManager.getInstance().applicationContext, sp_key_loading_back, isEnable, "share_data"
        )
    }

    fun saveDeviceModelEnable(deviceModel: String) {
        SPUtils.put(
            AppManager.getInstance().applicationContext,
            sp_key_device_model,
            deviceModel,
            "share_data"
        )
    }

    fun saveDeviceDid(deviceDid: String) {
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_device_did, deviceDid, "share_data")
    }

}
