/*
 * Gives Java and Kotlin callers one static call that returns the shared ActivityLifecycle, reached
 * through the application context and the global extras cache.
 */
package com.drabevan.arms.lifecycle.utils

import android.app.Application
import android.content.Context
import com.drabevan.arms.cache.utils.CacheUtils
import com.drabevan.arms.lifecycle.delegate.ActivityLifecycle
import com.drabevan.arms.lifecycle.di.module.LifecycleModule

object LifecycleUtils {
    /**
     * 获取生命周期管理
     */
    @JvmStatic
    fun lifeCycle(context: Context): ActivityLifecycle {
        return LifecycleModule.getInstance(context.applicationContext as Application)
            .provideActivityLifecycle(CacheUtils.extras())
    }
}
