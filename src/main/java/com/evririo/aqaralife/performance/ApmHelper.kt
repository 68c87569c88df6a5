package com.evririo.aqaralife.performance

import android.content.Context

/**
 * Start of the outside app-performance monitoring service (ThirdSDKHelper). That service is not
 * part of this build, so nothing is measured or sent.
 */
object ApmHelper {
    @JvmStatic
    fun initApm(context: Context) {
    }
}
