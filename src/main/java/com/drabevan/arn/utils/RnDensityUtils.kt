package com.drabevan.arn.utils

import android.content.Context

/** Pixels to density-independent pixels, truncated (1080 px at density 3 is 360). */
object RnDensityUtils {
    fun px2dp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density).toInt()
}
