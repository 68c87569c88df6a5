package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.model.repository.CameraRepository

/**
 * 检查水印开关状态，读取失败或出现异常时按未开启处理
 */
internal suspend fun checkWatermarkEnabled(did: String): Boolean {
    return try {
        val response = CameraRepository().readPointValue(did, listOf("4.60.85"))
            .filter { WatermarkResponseFilter(it) }
            .blockingFirst()

        if (response.isSuccess) {
            // Only the exact string "1" counts as enabled; a missing key, a null value or any
            // other value means disabled.
            val resultValue = response.data?.data?.find { it?.dataKey == "4.60.85" }?.value
            val isEnabled = resultValue == "1"
            Logs.d("WatermarkAction", "水印开关点值 4.60.85 = $resultValue, isEnabled = $isEnabled")
            isEnabled
        } else {
            Logs.e("WatermarkAction", "读取水印开关失败: ${response.message}")
            false
        }
    } catch (e: Exception) {
        // Any exception also gives false, so the caller always gets a boolean.
        Logs.e("WatermarkAction", "检查水印开关异常，默认不开启", e)
        false
    }
}
