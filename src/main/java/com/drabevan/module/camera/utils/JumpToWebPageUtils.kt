/*
 * Opens hosted H5 pages for cloud storage, cloud recording, notices and AI search settings inside
 * the app's web container through ARouter. Each public jump method reads a base URL from the
 * LumiCoreManager SDK config, appends a page route, and packs the URL, full-screen flags and any
 * device fields into a Bundle. The route depends on the device: a tablet in landscape gets a
 * dialog container that hosts the web fragment, and every other case gets the web activity. If no
 * base URL can be read, the jump methods do nothing and report no error.
 */
package com.drabevan.module.camera.utils

import android.content.res.Configuration
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.AppConfigManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.LumiCoreManager
import com.drabevan.module.router.LumiRouterManager

class JumpToWebPageUtils {
    companion object {

        /**
         * Bundle key for the array of JS-bridge handler identifiers; the three device pages each
         * put a single entry, KEY_HANDLER_TYPE_CAMERA_SETTING, under it.
         */
        val KEY_HANDLER_CLASS_NAMES = "handlerClassNames"

        /** 摄像机设置页 jsb handler 标识 */
        val KEY_HANDLER_TYPE_CAMERA_SETTING = "KEY_HANDLER_TYPE_CAMERA_SETTING"

        // h5路径
        val TEST_H5_URL = "https://cdn.vendor.example/cdn/app/mainland/test-h5/index.html#"
        val RELEASE_H5_URL = "https://cdn.vendor.example/cdn/app/mainland/h5/index.html#"

        // 设备相关的 V2 h5路径
        val TEST_H5_URL_V2 =
                "https://cdn.vendor.example/cdn/luoshu/mainland/app-test-h5/device/index.html#"
        val RELEASE_H5_URL_V2 = "https://cdn.vendor.example/cdn/luoshu/mainland/app-h5/device/index.html#"

        /**
         * 跳转到云存页面
         */
        fun jumpToStoragePayPage() {
            // A null here ends the call silently, with no navigation and no callback to the
            // caller.
            val url = retrieveUrl()
            if (url != null) {
                val bundle = Bundle()
                // The route suffix is appended directly to the base, so a base of "X" yields
                // "X/cloud/home"; a trailing slash on the base would produce a double slash.
                bundle.putString("url", "$url/cloud/home")
                bundle.putBoolean("isFullScreen", true)

                bundle.putBoolean("other_module", true)
                bundle.putString("other_aiot_type", "cloud_storage")
                bundle.putString("title", "")
                // Orientation is read from the application resources at the moment of the call, so
                // the same device can take either branch depending on how it is held.
                if (LumiRouterManager.instance.isTablet && getApp().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ARouter.getInstance().build("/app/PadBaseDialogContainer")
                        .with(bundle)
                        .withString(
                            "router_fragment_target_path",
                            AppConfigManager.webFragmentPath
                        )
                        .navigation()
                } else {
                    ARouter.getInstance().build(AppConfigManager.webActivityPath)
                        .with(bundle)
                        .navigation()
                }
            }
        }

        /**
         * Prefers the "BaseH5UrlV2" extension and falls back to baseH5Url; the safe cast turns a
         * present but non-String extension into null, which also triggers the fallback. The result
         * is null when the SDK config is absent or neither value is set.
         */
        private fun retrieveUrl(): String? {
            val baseH5UrlV2 = LumiCoreManager.getInstance().lumiCoreSDKConfig?.extensions?.get("BaseH5UrlV2") as? String
            return if (baseH5UrlV2 == null) {
                return LumiCoreManager.getInstance().lumiCoreSDKConfig?.baseH5Url
            } else {
                return baseH5UrlV2
            }
        }

        /**
         * Shared by the three device-page jumps; it makes the same tablet-landscape routing choice
         * that jumpToStoragePayPage makes inline.
         */
        private fun go2WebView(bundle: Bundle) {

            if (LumiRouterManager.instance.isTablet && getApp().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The container receives the same bundle plus "router_fragment_target_path", which
                // names the web fragment it should host in place of the web activity.
                ARouter.getInstance().build("/app/PadBaseDialogContainer")
                    .with(bundle)
                    .withString(
                        "router_fragment_target_path",
                        AppConfigManager.webFragmentPath
                    )
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build(AppConfigManager.webActivityPath)
                    .with(bundle)
                    .navigation()
            }
        }

        /**
         * Picks the test or release V2 constant from AppConfigManager.isTestEnv; it does not read
         * the SDK config that the jump methods use.
         */
        fun getH5UrlV2(): String {
            val h5Url = if (AppConfigManager.isTestEnv) TEST_H5_URL_V2 else RELEASE_H5_URL_V2
            return h5Url
        }

        // 跳转到设备详情页"云录像"
        fun jumpToCloudRecord(
                did: String,
                model: String,
                deviceName: String) {
            var h5Url: String? = null
            val url = LumiCoreManager.getInstance().lumiCoreSDKConfig
            // Only a String extension is accepted. Unlike retrieveUrl, there is no fallback to
            // baseH5Url here, so a config without "BaseH5UrlV2" leaves h5Url null and no page
            // opens.
            when (val baseH5UrlV2 = url?.extensions?.get("BaseH5UrlV2")) {
                is String -> {
                    h5Url = baseH5UrlV2
                }
            }
            if (h5Url != null) {
                val bundle = Bundle()
                // For example, a base of "X" gives "X/ai-camera-setting/cloud-recording"; the web
                // page receives the device through the separate did, model and deviceName extras,
                // not through the URL.
                bundle.putString("url", "$h5Url/ai-camera-setting/cloud-recording")
                bundle.putBoolean("isFullScreen", true)
                bundle.putBoolean("other_module", true)
                bundle.putString("other_aiot_type", "came_ai_search")
                bundle.putString("did", did)
                bundle.putString("model", model)
                bundle.putString("deviceName", deviceName)
                bundle.putStringArray(
                        KEY_HANDLER_CLASS_NAMES, arrayOf(
                        KEY_HANDLER_TYPE_CAMERA_SETTING
                )
                )
                go2WebView(bundle)
            }
        }

        // 跳转到设备详情页"通知"
        fun jumpToNotice(
                did: String,
                model: String,
                deviceName: String) {
            var h5Url: String? = null
            val url = LumiCoreManager.getInstance().lumiCoreSDKConfig

            when (val baseH5UrlV2 = url?.extensions?.get("BaseH5UrlV2")) {
                is String -> {
                    h5Url = baseH5UrlV2
                }
            }
            if (h5Url != null) {
                val bundle = Bundle()
                // This bundle matches jumpToCloudRecord's in every key and value except the route
                // suffix, so a change to one page's extras usually has to be repeated in all
                // three.
                bundle.putString("url", "$h5Url/ai-camera-setting/notices")
                bundle.putBoolean("isFullScreen", true)
                bundle.putBoolean("other_module", true)
                bundle.putString("other_aiot_type", "came_ai_search")
                bundle.putString("did", did)
                bundle.putString("model", model)
                bundle.putString("deviceName", deviceName)
                bundle.putStringArray(
                        KEY_HANDLER_CLASS_NAMES, arrayOf(
                        KEY_HANDLER_TYPE_CAMERA_SETTING
                )
                )
                go2WebView(bundle)
            }
        }

        // 跳转到设备详情页"Ai搜索"
        fun jumpToAiPage(
                did: String,
                model: String,
                deviceName: String) {
            var h5Url: String? = null
            val url = LumiCoreManager.getInstance().lumiCoreSDKConfig

            when (val baseH5UrlV2 = url?.extensions?.get("BaseH5UrlV2")) {
                is String -> {
                    h5Url = baseH5UrlV2
                }
            }
            if (h5Url != null) {

                val bundle = Bundle()
                // This is the same bundle as the notices page, differing only in the
                // "/ai-camera-setting/config" suffix.
                bundle.putString("url", "$h5Url/ai-camera-setting/config")
                bundle.putBoolean("isFullScreen", true)
                bundle.putBoolean("other_module", true)
                bundle.putString("other_aiot_type", "came_ai_search")
                bundle.putString("did", did)
                bundle.putString("model", model)
                bundle.putString("deviceName", deviceName)
                bundle.putStringArray(
                        KEY_HANDLER_CLASS_NAMES, arrayOf(
                        KEY_HANDLER_TYPE_CAMERA_SETTING
                )
                )
                go2WebView(bundle)

            }
        }
    }
}
