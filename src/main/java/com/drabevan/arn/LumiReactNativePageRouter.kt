/*
 * Router service registered under an ARouter path that opens plugin pages through ARouter
 * navigations carrying the device model, did and other extras. The startRNPage overload without
 * bundleId drops a repeat launch of the same model, did and page within 500 ms. It does this by
 * recording each accepted launch in lastStartParams and posting a delayed clear on a main-looper
 * Handler, which release cancels. The bundleId overload and both access-page methods navigate
 * every time and leave that state untouched.
 */
package com.drabevan.arn

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.utils.log.Logs
import com.drabevan.sdk.reactnative.api.ILumiReactNativePageRouter

@Route(path = "/lm_rn/actions/page_router")
class LumiReactNativePageRouter : ILumiReactNativePageRouter {

    override fun init(context: Context?) {

    }

    /**
     * Cancels any pending clear of lastStartParams; the stored value itself is left as it is.
     */
    override fun release() {
        handle.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val CLEAR_LAST_PARAMS_DELAY = 500L
    }

    @Deprecated("if not set sdkVersion, access could not success.")
    override fun startRNAccessPage(deviceModel: String, positionId: String) {
        // The model extra is fixed to the same constant in both access-page methods, and the
        // device model goes under access_device_model.
        ARouter.getInstance().apply {
            build("/lm_rn/page/access_page")
                .withString("model", "lumi.lock.netAccess")
                .withString("access_device_model", deviceModel)
                .withString("access_position_id", positionId)
                .navigation()
        }
    }

    ///lm_rn/page/main_page
    override fun startRNPage(
        deviceModel: String,
        did: String,
        isSharingDevice: Boolean,
        extraRNParams: String,
        targetPage: String
    ) {

        // Example: a launch at 0 ms followed by an identical one at 300 ms is dropped, while one
        // at 600 ms goes through. A launch for another did at 100 ms replaces the record, so an
        // identical repeat of the first launch at 200 ms is no longer filtered.
        if (isLaunchTheSamePluginMultipleTimes(deviceModel, did, targetPage)) {
            Logs.e("model:" + deviceModel + ",did:" + did + ",targetPage:" + targetPage + " is filtered,because it has launched")
            return
        }
        // Every accepted launch replaces any pending clear with its own, so this value holds for
        // its full 500 ms.
        lastStartParams = StartParams(deviceModel, did, targetPage)
        handle.removeCallbacksAndMessages(null)
        // The clear runs on the main thread because the Handler uses the main looper.
        handle.postDelayed({
            lastStartParams = null
        }, CLEAR_LAST_PARAMS_DELAY)
        ARouter.getInstance().apply {
            build("/lm_rn/page/main_page")
                .withString("did", did)
                .withString("model", deviceModel)
                .withBoolean("isSharingDevice", isSharingDevice)
                .withString("params", extraRNParams)
                .withString("entrance", targetPage)
                .navigation()
        }
    }

    /**
     * Same route and extras as the deprecated overload, plus access_sdk_version.
     */
    override fun startRNAccessPage(deviceModel: String, positionId: String, sdkVersion: String) {
        ARouter.getInstance().apply {
            build("/lm_rn/page/access_page")
                .withString("model", "lumi.lock.netAccess")
                .withString("access_device_model", deviceModel)
                .withString("access_position_id", positionId)
                .withString("access_sdk_version", sdkVersion)
                .navigation()
        }
    }

    override fun startRNPage(
        bundleId: String,
        deviceModel: String,
        did: String,
        isSharingDevice: Boolean,
        extraRNParams: String,
        targetPage: String
    ) {
        ARouter.getInstance().apply {
            build("/lm_rn/page/main_page")
                .withString("did", did)
                .withString("model", deviceModel)
                .withString("bundle_id", bundleId)
                .withBoolean("isSharingDevice", isSharingDevice)
                .withString("params", extraRNParams)
                .withString("entrance", targetPage)
                .navigation()
        }
    }

    private fun isLaunchTheSamePluginMultipleTimes(
        deviceModel: String,
        did: String,
        targetPage: String
    ): Boolean {
        // When no launch is recorded within the current window, nothing is filtered.
        val lastStartParams = this.lastStartParams ?: return false
        return lastStartParams.run {
            this.deviceModel == deviceModel && this.did == did && pageName == targetPage
        }
    }

    // 防止短时间内相同的did、deviceModel和targetPage启动多次插件页面
    private var lastStartParams: StartParams? = null
    private val handle = Handler(Looper.getMainLooper())

    data class StartParams(
        val deviceModel: String,
        val did: String,
        val pageName: String
    )
}
