package com.evririo.aqaralife.crash

import android.content.Context

/**
 * Start of the outside crash-report upload service (ThirdSDKHelper). That service is not part of
 * this build, so nothing is started or uploaded.
 */
object BuglyHelper {
    @JvmStatic
    fun initBugly(context: Context) {
    }
}
