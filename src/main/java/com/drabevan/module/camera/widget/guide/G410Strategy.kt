/*
 * Returns a fixed four-item list for G410: ring and linger as Forced rows without switches, then
 * face and damage as Toggle rows whose last argument is a key distinct from the id.
 */
package com.drabevan.module.camera.widget.guide

import com.drabevan.module.camera.R

/**
 * 异常检测（G410 设备）选项策略。
 *
 * G410 规则：敲门检测和徘徊检测强制开启，不可关闭。
 */
internal object G410Strategy : DetectingOptionStrategy {

    override fun build(viewModel: GuideViewMode, linkageSwapMode: Int?): List<OptionDescriptor> = listOf(
        OptionDescriptor.Forced("ring",  R.string.camera_option_ring_detect),
        OptionDescriptor.Forced("linger",  R.string.camera_linger_detect),
        OptionDescriptor.Toggle("face",   R.string.camera_call_detection_alarm, { it.currentFaceDetectMode },  "KEY_FACE"),
        OptionDescriptor.Toggle("damage", R.string.camera_option_type_damage,    { it.currentDamageAlarmMode }, "KEY_DAMAGE_ALARM")
    )
}
