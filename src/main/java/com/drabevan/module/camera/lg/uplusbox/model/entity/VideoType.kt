/*
 * Lists the clip filter categories. Each entry pairs the integer code found in clip data with a
 * label string resource and an icon selector drawable, and the companion maps a code back to its
 * entry.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity

import com.drabevan.module.camera.R

/**
 * Codes are not contiguous, so 1, 2 and 7 have no entry; ALL carries iconResId 0 instead of a
 * drawable.
 */
enum class VideoType(val value: Int, val strResId: Int, val iconResId: Int) {
    ALL(
        value = 0,
        strResId = R.string.tv_fliter_all,
        iconResId = 0
    ),
    TIME_LAPSE(
        value = 3,
        strResId = R.string.tv_timelapse,
        iconResId = R.drawable.bg_flt_type_time_lapse_selector
    ),
    IFTTT(
        value = 4,
        strResId = R.string.str_action,
        iconResId = R.drawable.bg_flt_type_ifttt_selector
    ),
    SOUNDDETECTION(
        value = 5,
        strResId = R.string.touchswitch_btn_listen,
        iconResId = R.drawable.bg_flt_type_sound_selector
    ),
    MOTIONDETECTION(
        value = 6,
        strResId = R.string.world_motion,
        iconResId = R.drawable.bg_flt_type_motion_selector
    ),
    HUAME(
        value = 8,
        strResId = R.string.airquality_nearby_face,
        iconResId = R.drawable.bg_flt_type_huame_selector
    ),
    PET(
        value = 9,
        strResId = R.string.str_satellite_families_pet,
        iconResId = R.drawable.bg_flt_type_pet_selector
    );

    companion object {
        /**
         * Built once from all entries; each value is distinct, so no entry is lost, and fromInt
         * returns null for an unlisted code such as 7.
         */
        private val map = values().associateBy { it.value }

        /**
         * 通过 value 获取对应的 VideoType
         * @param value 要查找的值
         * @return 对应的 VideoType，如果不存在返回 null
         */
        fun fromInt(value: Int): VideoType? = map[value]
    }
}
