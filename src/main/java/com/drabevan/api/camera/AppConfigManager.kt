/*
 * Keeps app-wide mutable flags in a companion object; both route getters re-read isNotSDK on every
 * access, so changing that flag changes later web routes, and supportFaceCount relies entirely on
 * CameraConfig model checks.
 */
package com.drabevan.api.camera

class AppConfigManager {

    companion object {

        /**是否为非SDK模式*/
        var isNotSDK = true

        /**测试环境*/
        var isTestEnv = false

        var defaultAppVersion = "6.0.5"

        /** 网页Activity路由路径 */
        val webActivityPath: String
            get() = if (isNotSDK) "/module_core/WebActivity" else "/lm_module_web/webActivity"

        val webFragmentPath: String
            get() = if (isNotSDK) "/web/WebActivity/fragment" else "/lm_module_web/webActivity/fragment"

        var isSDKfuncSupport = false

        //是否支持人脸计数
         fun supportFaceCount(model: String?): Boolean {
             // Also true for G410 Pro models through isG4ProCamera; a null model returns false.
             return CameraConfig.isG4Camera(model) || CameraConfig.isG5Camera(model) || CameraConfig.isG350Camera(model)
                     || CameraConfig.isG4ProCamera(model) || CameraConfig.isG400Camera(model)
        }
    }
}
