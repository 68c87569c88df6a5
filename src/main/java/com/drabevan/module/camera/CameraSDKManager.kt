/*
 * Exposes the shared SDK flag in AppConfigManager, storing it inverted, so setSDKMode(true) makes
 * isNotSDK() false.
 */
package com.drabevan.module.camera

import com.drabevan.api.camera.AppConfigManager

/**
 * 相机SDK
 */
class CameraSDKManager {

    companion object{

        fun isNotSDK(): Boolean{
            return AppConfigManager.isNotSDK
        }

        fun setSDKMode(isSDK: Boolean){
            AppConfigManager.isNotSDK = !isSDK
        }

    }
}
