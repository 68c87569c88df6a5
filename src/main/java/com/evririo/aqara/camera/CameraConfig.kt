/*
 * Exposes the app version and the SDK flag as static read-only values, each read from
 * AppConfigManager on every access.
 */
package com.evririo.aqara.camera

import com.drabevan.api.camera.AppConfigManager

class CameraConfig {
    companion object {
        val appVersion: String
            get() {
                return AppConfigManager.defaultAppVersion
            }

        val isNotSDK: Boolean
            get() {
                return AppConfigManager.isNotSDK
            }
    }
}
