package com.drabevan.arn.utils

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.WindowManager

/**
 * Window settings the RN page asks for: brightness (0-255), keeping the screen on, and a full-screen
 * style with light or dark system bar icons.
 */
object RnScreenUtil {

    /** False when the activity has no window any more. */
    fun setActivityBrightness(activity: Activity, brightness: Float): Boolean {
        val window = activity.window ?: return false
        window.attributes = window.attributes.apply { screenBrightness = (brightness / 255f).coerceIn(0f, 1f) }
        return true
    }

    /** The window's own brightness, or the system's when the window follows it. */
    fun getActivityBrightness(activity: Activity): Float {
        val own = activity.window?.attributes?.screenBrightness ?: -1f
        if (own >= 0f) return own * 255f
        return Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 125).toFloat()
    }

    fun setActivityScreenAlwaysOn(activity: Activity, keepOn: Boolean): Boolean {
        val window = activity.window ?: return false
        if (keepOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return true
    }

    /** Content under the system bars; dark icons when isDark is false. */
    fun setFullscreenStyle(activity: Activity?, isDark: Boolean) {
        val decor = activity?.window?.decorView ?: return
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        if (!isDark) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        decor.systemUiVisibility = flags
    }
}
