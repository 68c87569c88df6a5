package com.drabevan.module.camera.utils

import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.config.CameraPageConfigEntity

/**
 * Every key is prefixed with the device did and stored in the "camera_device_sp" file, so each
 * device keeps its own values.
 */
object PreferUtils {

    /**
     * 是否需要显示特写图的通知
     * @param did 设备的did
     * @return 返回是否需要显示特写图的通知 true：显示 false：不显示
     * */
    fun getCloseUpNoticeEnable(did: String?):Boolean {
        // A null did builds a key prefixed with "null", so every null-did call shares one entry.
        // The default of true means the notice shows until it is explicitly set to false.
        return Prefer.getBoolean(
            "${did}_package_closeup_need_show",
            true,
            "camera_device_sp"
        )
    }

    /**
     * 是否需要显示云套餐的引导页
     * @param did 设备的did
     * @return 返回是否引导页 true：显示 false：不显示
     * */
    fun getPackageGuideEnable(did: String?):Boolean {
        return Prefer.getBoolean(
            "${did}_package_guide_need_show",
            true,
            "camera_device_sp"
        )
    }

    /**
     * 设置是否需要显示特写图的通知
     * @param did 设备的did
     * @param enable 是否需要显示特写图的通知 true：显示 false：不显示
     * */
    fun setCloseUpNoticeEnable(did: String?, enable: Boolean) {
        Prefer.putBoolean(
            "${did}_package_closeup_need_show",
            enable,
            "camera_device_sp"
        )
    }

    /**
     * 设置是否需要显示云套餐的引导页
     * @param did 设备的did
     * @param enable 是否需要显示云套餐的引导页 true：显示 false：不显示
     * */
    fun setPackageGuideEnable(did: String?, enable: Boolean) {
        Prefer.putBoolean(
            "${did}_package_guide_need_show",
            enable,
            "camera_device_sp"
        )
    }

    fun setVideoResolution(did: String, resolution: Int) {
        Prefer.putInt("${did}_video_resolution", resolution, "camera_device_sp")
    }

    fun getVideoResolution(did: String): Int {
        // An unset device falls back to CameraPageConfigEntity.VIDEO_RESOLUTION_LEVEL_1.
        return Prefer.getInt("${did}_video_resolution", CameraPageConfigEntity.VIDEO_RESOLUTION_LEVEL_1, "camera_device_sp")
    }

}
