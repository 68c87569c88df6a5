package com.drabevan.module.player.utils

/**
 * The zoom range of the G350's lens: the device's zoom attribute (zoom_magnification_1x_9x) takes 1x to 9x,
 * so every zoom the pages send or show is kept inside it.
 */
object G350ZoomUtils {
    const val MIN_ZOOM = 1.0f
    const val MAX_ZOOM = 9.0f

    @JvmStatic
    fun checkDeviceZoomBounds(zoom: Float): Float = zoom.coerceIn(MIN_ZOOM, MAX_ZOOM)
}
