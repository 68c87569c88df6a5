/*
 * Writes debug-level log lines under one shared tag, but only when this module's BuildConfig.DEBUG
 * is true.
 */
package com.drabevan.module.lock

import android.util.Log
import com.drabevan.module.player.BuildConfig

object LockLogHelper {
    private const val TAG_LOG = "[LockCameraLog]"

    fun logLockD(message: String) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG_LOG, message)
        }
    }

}
