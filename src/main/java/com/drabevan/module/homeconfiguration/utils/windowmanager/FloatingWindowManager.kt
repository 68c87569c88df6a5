package com.drabevan.module.homeconfiguration.utils.windowmanager

import android.app.Activity
import android.os.IBinder

/**
 * Floating windows shown over activities, by the window token of the activity they float over;
 * guides are not drawn over an activity that has one.
 */
object FloatingWindowManager {
    private val floatingTokens = mutableSetOf<IBinder>()

    fun hasFloatWindowByToken(activity: Activity): Boolean =
        activity.window?.decorView?.windowToken?.let { floatingTokens.contains(it) } ?: false
}
