/*
 * Tracks whether the app is in the foreground by counting started minus stopped activities, and
 * reports changes to an optional block and the static isFront flag. The block gets false on
 * entering the foreground and true on going to the background.
 */
package com.drabevan.external.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

@Deprecated("Use {@link # ProcessLifecycleOwner}")
class AppBackgroundCallback @JvmOverloads constructor(private var block: ((Boolean) -> Unit)? = null) : Application.ActivityLifecycleCallbacks {
    companion object {
        @JvmStatic
        var isFront = false
        const val BACKGROUND_STATUS = "event_foreground_or_background"
    }

    private var mFrontActivityCount = 0
    private var mIsSend = false

    /**
     * Example: starting A (count 1) sends false once; starting B (2) and stopping A (1) send
     * nothing because mIsSend is set; stopping B (0) sends true and clears mIsSend.
     */
    private fun post() {
        when {
            mFrontActivityCount == 0 -> {
                isFront = false
                mIsSend = false
                block?.invoke(true)
            }
            !mIsSend -> {
                isFront = true
                mIsSend = true
                block?.invoke(false)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?)  = Unit
    override fun onActivityDestroyed(activity: Activity)  = Unit

    override fun onActivityPaused(activity: Activity)  = Unit

    override fun onActivityResumed(activity: Activity)  = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)  = Unit

    override fun onActivityStarted(activity: Activity) {
        mFrontActivityCount++
        post()
    }

    override fun onActivityStopped(activity: Activity) {
        mFrontActivityCount--
        post()
    }
}
