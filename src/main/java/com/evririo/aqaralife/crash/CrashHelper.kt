package com.evririo.aqaralife.crash

import android.content.Context

/**
 * Crash capture for the app (ThirdSDKHelper). No crash-reporting service is set up in this build,
 * so an uncaught exception is left to the platform's default handler.
 */
object CrashHelper {
    @JvmStatic
    fun initCrash(context: Context) {
    }
}
