package com.drabevan.external.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.content.Context

/**
 * Status bar measurements and icon colour.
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

    /** Dark status bar icons (for a light page) when [light] is true, else light icons. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val decor = activity.window?.decorView ?: return
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
