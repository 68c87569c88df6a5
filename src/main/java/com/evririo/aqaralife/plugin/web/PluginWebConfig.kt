/*
 * Holds the plugin web debug settings (host IP, device type, device ID) in process-wide fields and
 * mirrors them in the "share_data" preference store. It also builds debug URLs and local file
 * paths from those fields. loadDebugCache copies stored values into the fields, and each save
 * method normalizes its input, updates the field and then persists it. The URL and file helpers
 * read the fields directly, so they reflect whatever was last loaded or saved. Until one of those
 * calls runs in a process, every field is an empty string.
 */
package com.evririo.aqaralife.plugin.web

import android.net.Uri
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.evririo.aqara.application.utils.SPUtils
import java.io.File

object PluginWebConfig {
    const val PLUGIN_WEB_ROUTER = "/plugin/web/"
    const val PLUGIN_WEB_SETTING_ACTIVITY = "${PLUGIN_WEB_ROUTER}PluginWebSettingActivity"
    const val PLUGIN_WEB_DEBUG_ACTIVITY = "${PLUGIN_WEB_ROUTER}PluginWebDebugActivity"

    const val DEBUG_MODE_LOCAL = "local"
    const val DEBUG_MODE_REMOTE = "remote"
    /**
     * Fixed host for the https base URL, used in local mode and in remote mode when no host IP is
     * set.
     */
    const val LOCAL_DEBUG_HOST = "plugin-web.local"

    const val EXTRA_DEBUG_MODE = "extra_debug_mode"
    const val JS_BRIDGE_NAME = "ReactNativeWebView"

    private const val SP_KEY_HOST_IP = "sp_key_plugin_web_host_ip"
    private const val SP_KEY_DEVICE_TYPE = "sp_key_plugin_web_device_type"
    private const val SP_KEY_DEVICE_ID = "sp_key_plugin_web_device_id"

    /**
     * An empty string means not set; callers test these with isBlank.
     */
    var hostIp: String = ""
    var deviceType: String = ""
    var deviceId: String = ""

    /**
     * A missing key yields the "" default and a null result also becomes "", then each value is
     * trimmed; stored values replace whatever the fields held before.
     */
    fun loadDebugCache() {
        val context = AppManager.getInstance().applicationContext
        hostIp = ((SPUtils.get(context, SP_KEY_HOST_IP, "", "share_data") as String?) ?: "")
            .trim()
        deviceType = ((SPUtils.get(context, SP_KEY_DEVICE_TYPE, "", "share_data") as String?) ?: "")
            .trim()
        deviceId = ((SPUtils.get(context, SP_KEY_DEVICE_ID, "", "share_data") as String?) ?: "")
            .trim()
    }

    fun saveHostIp(value: String) {
        hostIp = normalizeHostIp(value)
        SPUtils.put(
            AppManager.getInstance().applicationContext,
            SP_KEY_HOST_IP,
            hostIp,
            "share_data"
        )
    }

    fun saveDeviceType(value: String) {
        deviceType = value.trim()
        SPUtils.put(
            AppManager.getInstance().applicationContext,
            SP_KEY_DEVICE_TYPE,
            deviceType,
            "share_data"
        )
    }

    fun saveDeviceId(value: String) {
        deviceId = value.trim()
        SPUtils.put(
            AppManager.getInstance().applicationContext,
            SP_KEY_DEVICE_ID,
            deviceId,
            "share_data"
        )
    }

    fun createDebugBaseUrl(debugMode: String): String {
        return if (debugMode == DEBUG_MODE_REMOTE && hostIp.isNotBlank()) {
            "http://${normalizeHostIp(hostIp)}/"
        } else {
            "https://$LOCAL_DEBUG_HOST/"
        }
    }

    fun createDebugPageUrl(debugMode: String): String {
        val baseUrl = if (debugMode == DEBUG_MODE_LOCAL) {
            Uri.parse(createDebugBaseUrl(debugMode)).buildUpon()
                .appendPath("index.html")
                .build()
        } else {
            Uri.parse(createDebugBaseUrl(debugMode))
        }
        return baseUrl.buildUpon()
            .appendQueryParameter("debugMode", debugMode)
            .appendQueryParameter("deviceType", deviceType)
            .appendQueryParameter("deviceId", deviceId)
            .appendQueryParameter("hostIp", hostIp)
            .build()
            .toString()
    }

    /**
     * The directory is keyed by deviceType under the app files dir and is not created here; a
     * blank deviceType resolves to the lumi/plugins directory itself.
     */
    fun createLocalDebugDirectory(): File {
        val context = AppManager.getInstance().applicationContext
        return File(context.filesDir, "lumi/plugins/$deviceType/")
    }

    fun createLocalDebugIndexFile(): File {
        return File(createLocalDebugDirectory(), "index.html")
    }

    /**
     * Removes surrounding spaces, one lowercase scheme prefix and all trailing slashes; a port or
     * path after the host is kept.
     */
    private fun normalizeHostIp(value: String): String {
        return value.trim()
            .removePrefix("http://")
            .removePrefix("https://")
            .trimEnd('/')
    }

}
