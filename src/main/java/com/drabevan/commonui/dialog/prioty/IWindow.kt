package com.drabevan.commonui.dialog.prioty

import android.app.Activity

/**
 * A window (dialog or pop-up) that WindowTaskScheduleManager shows one at a time by priority: it shows
 * itself on an activity and reports its dismissal so the next one can show.
 */
interface IWindow {
    fun show(activity: Activity?)

    fun dismiss()

    fun isShowing(): Boolean

    fun setOnWindowDismissListener(onWindowDismissListener: OnWindowDismissListener)
}
