package com.drabevan.arn.utils

import android.app.Activity
import com.drabevan.arms.lifecycle.delegate.AppManager
import java.lang.ref.WeakReference

/**
 * The RN host's view of the app's activities, as the framework's AppManager tracks them: the one in
 * front and the last one opened, held weakly.
 */
class ActivityUtils private constructor() {

    fun getCurrentActivityRef(): WeakReference<Activity>? =
        AppManager.getInstance().currentActivity?.let { WeakReference(it) }

    fun getTopActivityRef(): WeakReference<Activity>? =
        AppManager.getInstance().topActivity?.let { WeakReference(it) }

    companion object {
        private val INSTANCE = ActivityUtils()

        @JvmStatic
        fun getInstance(): ActivityUtils = INSTANCE
    }
}
