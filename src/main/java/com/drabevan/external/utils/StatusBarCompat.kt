package com.drabevan.external.utils

import android.annotation.SuppressLint
import android.content.Context

/**
 * Status bar measurements.
 */
object StatusBarCompat {
    /** The system status bar height in pixels, 0 when it cannot be read. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
