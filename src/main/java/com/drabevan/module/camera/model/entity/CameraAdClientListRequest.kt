/*
 * Request for the camera ad list, scoped by home, space and device, with adSpace choosing the ad
 * slot.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

@Keep
data class CameraAdClientListRequest(
    val homeId: String? = null, //family id
    val spaceId: String?= null, // 区域 id
    val did: String? = null,
    val adSpace: Int? = null
) {
    /**
     * Named adSpace codes; the field stays a plain nullable Int, so other values still pass.
     */
    companion object {
        const val AD_SPACE_CAMERA_REAL_TIME_PREVIEW = 1001         //摄像头实时预览广告位
        const val AD_SPACE_CAMERA_SINGLE_VIDEO_PLAYER = 1002       //单独视频播放广告位
    }
}
