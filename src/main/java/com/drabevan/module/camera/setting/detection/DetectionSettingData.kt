/*
 * Groups detection setting items into three lists: detection events, recording options and push
 * options.
 */
package com.drabevan.module.camera.setting.detection

data class DetectionSettingData(
    val detectionEvents: List<DetectionSettingItem>,
    val recordingOptions: List<DetectionSettingItem>,
    val pushOptions: List<DetectionSettingItem>
)
