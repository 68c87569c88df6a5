package com.drabevan.arms.lifecycle.delegate

import android.os.Bundle

/**
 * Per-activity work that ActivityLifecycle runs for each IActivity.
 */
interface ActivityDelegate {
    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onSaveInstanceState(outState: Bundle)

    fun onDestroy()
}
