/*
 * Reads a single point value from the camera repository for the given device and decides whether
 * the watermark is applied. The call blocks the calling thread until a result arrives, and a
 * failed response or an exception both yield false.
 */
package com.drabevan.module.camera.aqara.album

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity

// 挂水印判断,取决于4.60.85字段的值，0不加水印，1加水印
internal suspend fun AlbumPlayerContainerFragment.checkWatermarkEnabled(did: String): Boolean {
    return try {
        val cameraRepository = CameraRepository()
        val response =
            cameraRepository.readPointValue(did, listOf("4.60.85")).filter {
                !it.isLoading
            }.blockingFirst()
        
        if (response.isSuccess) {
            val value = response.data?.data?.firstOrNull { it?.dataKey == "4.60.85" }?.value
            // A null value, a missing key or any value other than "1" counts as disabled.
            val result = value == "1"
            Logs.d("WatermarkAction", "水印开关点值 4.60.85 = $value, isEnabled = $result")
            result
        } else {
            Logs.e("WatermarkAction", "读取水印开关失败: ${response.message}")
            false
        }
    } catch (e: Exception) {
        Logs.e("WatermarkAction", "检查水印开关异常，默认不开启", e)
        false
    }
}
