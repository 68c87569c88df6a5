/*
 * Builds the E1 option list from Toggle descriptors only, in the fixed order motion, human,
 * ai_sound. Mouth is appended fourth only when linkageSwapMode is exactly 1; null or any other
 * value gives three items.
 */
package com.drabevan.module.camera.widget.guide

import com.drabevan.module.camera.R

/**
 * 异常检测（E1 设备）选项策略。
 *
 * E1 使用运动/人体/AI声音三项 Toggle，linkageSwapMode=1 时追加张嘴检测。
 */
internal object E1Strategy : DetectingOptionStrategy {

    override fun build(viewModel: GuideViewMode, linkageSwapMode: Int?): List<OptionDescriptor> = buildList {
        // For every E1 entry the last argument repeats the id, whereas G410 passes separate keys.
        add(OptionDescriptor.Toggle("motion",    R.string.camera_detect_alarm, { it.currentMotionDetectMode }, "motion"))
        add(OptionDescriptor.Toggle("human",     R.string.bottom_group_person,        { it.currentHumanDetectMode },  "human"))
        add(OptionDescriptor.Toggle("ai_sound",  R.string.alarm_voice_detect,          { it.currentAiSoundDetectMode }, "ai_sound"))
        if (linkageSwapMode == 1) {
            // linkage_swap_mode == 1 时追加张嘴检测
            add(OptionDescriptor.Toggle("mouth", R.string.double_animal_open_mouth_alarm_A, { it.currentMouthDetectMode }, "mouth"))
        }
    }
}
