/*
 * Sets RecyclerView smooth-scroll speed at 125 ms per inch, e.g. 125 / 440 dpi ≈ 0.28 ms per
 * pixel.
 */
package com.drabevan.module.camera

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class CameraListSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    val MILLISECONDS_PER_INCH: Float = 125f
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // Missing DisplayMetrics falls back to 1 dpi, so each pixel takes 125 ms.
        return MILLISECONDS_PER_INCH / (displayMetrics?.densityDpi ?: 1)
    }
}
