/*
 * Starts third-party SDKs once: APM on the calling thread, then crash reporting and Bugly on one
 * background thread whose executor is shut down after that single task.
 */
package com.evririo.aqaralife.utils

import android.content.Context
import com.drabevan.external.utils.log.Logs
import com.evririo.aqaralife.crash.BuglyHelper
import com.evririo.aqaralife.crash.CrashHelper
import com.evririo.aqaralife.performance.ApmHelper
import java.util.concurrent.Executors

object ThirdSDKHelper {
    @Volatile
    private var hasInit = false

    @JvmStatic
    fun init(context: Context) {
        // The guard returns early only after the background task has set hasInit to true.
        if (hasInit) {
            Logs.d("ThirdSDKHelper", "already initialized")
            return
        }
        initApm(context)
        val executor = Executors.newSingleThreadExecutor()
        executor.submit {
            CrashHelper.initCrash(context.applicationContext)
            BuglyHelper.initBugly(context.applicationContext)
            hasInit = true
        }
        // Shutdown lets the submitted task finish but accepts no new work, so the thread ends
        // afterwards.
        executor.shutdown()
    }

    @JvmStatic
    fun initAnalyticsStatus(context: Context) {
    }



    @JvmStatic
    fun initApm(context: Context) {
        ApmHelper.initApm(context)
    }

    @JvmStatic
    fun initPush(context: Context) {
    }

}
