package com.drabevan.module.camera.widget.guide.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A camera model's install guide as DeviceGuideConfigProvider builds it: its pages in order, whether a
 * pre-install page comes first, and whether the pages ask for a tick before going on.
 */
@Parcelize
data class DeviceGuideConfig(
    val model: String,
    val deviceName: String = "",
    val hasPreInstall: Boolean = false,
    val pages: List<GuidePageConfig> = emptyList(),
    val showGuideCheckbox: Boolean = false
) : Parcelable {

    fun hasGuidePages(): Boolean = pages.isNotEmpty()
}
