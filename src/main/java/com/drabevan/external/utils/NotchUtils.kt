package com.drabevan.external.utils

import android.annotation.SuppressLint
import android.content.Context

/**
 * The height of a display notch (cut-out) that content has to clear.
 */
object NotchUtils {
    /** The platform's notch_height, 0 on a display without one. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getNotchHeight(context: Context): Int {
        val id = context.resources.getIdentifier("notch_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** The notch alone, never the status bar in its place. */
    @JvmStatic
    fun getNotchHeightPure(context: Context): Int = getNotchHeight(context)
}
