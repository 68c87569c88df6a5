package com.drabevan.module.camera.setting.detection

import androidx.annotation.StringRes

/**
 * Static metadata for one detection row: a title resource, attribute names for enable, push and
 * record, and a guide key. Any attribute that is left out defaults to empty or null.
 */
data class DetectionEventDefinition(
    val id: String,
    @StringRes val titleResId: Int,
    val enableAttr: String = "",
    val pushAttr: String? = null,
    val recordAttr: String? = null,
    val guideKey: String? = null,
)
