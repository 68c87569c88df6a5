package com.drabevan.arn.utils

import android.app.Activity
import android.content.Context
import android.view.View

/** The status bar's height and its icon colour for the RN page. */
object RnStatusBarCompat {

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Dark icons on a light status bar when dark is true. */
    fun setStatusBarIconStyle(activity: Activity, dark: Boolean) {
        val decor = activity.window?.decorView ?: return
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
