/*
 * Keeps a list of the application's live activities once it is registered as lifecycle callbacks.
 * An activity is added when it is created and removed when it is destroyed. The other callbacks do
 * nothing.
 */
package com.drabevan.module.homeconfiguration.utils.windowmanager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Description  : 应用 Activity 生命周期
 */

class FloatingActivityLifecycle: Application.ActivityLifecycleCallbacks {

    private val mActivities = arrayListOf<Activity>()

    /**
     * Returns a copy, so callers can iterate over it while activities are created or destroyed.
     */
    val activities: List<Activity>
        get() = mActivities.toList()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mActivities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removes only the first matching entry, which matches the single add made in
        // onActivityCreated.
        mActivities.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {  }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {  }

    override fun onActivityStarted(activity: Activity) {  }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

}
