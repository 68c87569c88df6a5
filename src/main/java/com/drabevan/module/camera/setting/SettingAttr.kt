/*
 * Turns raw string values of camera settings into display text, chosen by attribute name.
 * toDescString first parses the value as an integer and returns an empty string when it is null or
 * not a number; unknown attributes and unmatched work_mode values also give an empty string.
 * Interval and stay time go through toSecond. Sensitivity uses a formatted number for cameras that
 * CameraConfig reports as G4Pro or G400, and a low or high label otherwise.
 */
package com.drabevan.module.camera.setting

import com.drabevan.module.camera.R

import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.LumiConfigWrapper

interface SettingAttr {

    companion object {
        const val ATTR_DETECTION_INTERVAL = "pir_interval"

        const val ATTR_DETECTION_SENSITIVITY = "pir_sensivity"

        const val ATTR_STAY_TIME = "pir_stay_time"

        fun toDescString(did: String? = null, attr: String?, value: String?): String {
            val intValue = value?.toIntOrNull() ?: return ""
            when (attr) {
                ATTR_DETECTION_INTERVAL -> {
                    return toSecond(intValue)
                }
                ATTR_DETECTION_SENSITIVITY -> {
                    // For other cameras, only 0 maps to the low label, and any other integer, for
                    // example 2, gives the high label.
                    val isG4ProCamera = CameraConfig.isG4ProCamera(did) || CameraConfig.isG400Camera(did)
                    return if (isG4ProCamera) {
                        LumiConfigWrapper.app.getString(R.string.aqara_camera_pir_sensitivity_value).format(intValue.toString())
                    } else if (intValue == 0)
                        app.getString(R.string.setting_lists_low_interval)
                    else
                        app.getString(R.string.setting_lists_high_interval)
                }
                ATTR_STAY_TIME -> {
                    return toSecond(intValue)
                }
                "work_mode" -> {
                    return when (intValue) {
                        0 -> app.getString(R.string.camera_face_detect_off)
                        1 -> app.getString(R.string.camera_face_detect_normal)
                        2 -> app.getString(R.string.camera_face_detect_record_only)
                        else -> ""
                    }
                }
                else -> {
                    return ""
                }
            }
        }

        /**
         * Values of 60 or more are divided by 60 using integer division, so 90 gives 1, followed
         * by the device_seconds string. Smaller values keep their number and are followed by the
         * one_second string.
         */
        private fun toSecond(value: Int): String {
            return if (value >= 60) {
                val sec = value.div(60)
                "$sec${app.getString(R.string.device_seconds)}"
            } else
                "$value${app.getString(R.string.one_second)}"
        }
    }
}
