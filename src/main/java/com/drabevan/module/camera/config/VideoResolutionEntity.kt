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
) {
    /** The picture size and label of this quality on a HomeKit stream (0 where the device has none). */
    var homeKitWidth: Int = 0
    var homeKitHeight: Int = 0
    @StringRes var homeKitNameResId: Int = 0
}
