package com.drabevan.module.camera.config

import androidx.annotation.StringRes

/**
 * One picture quality a camera offers: its label, the resolution level (type) the player is told, the value
 * the device stream takes for it, and the picture size.
 */
data class VideoResolutionEntity(
    @StringRes var nameRes: Int,
    var type: Int,
    var value: Int,
    var width: Int,
    var height: Int
)
