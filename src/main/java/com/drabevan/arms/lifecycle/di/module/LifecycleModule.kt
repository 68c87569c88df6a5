/*
 * Holds one process-wide LifecycleModule and one ActivityLifecycle, each created lazily with
 * double-checked locking. Callers first get the module for an Application, then ask it for the
 * ActivityLifecycle, passing an extras cache. provideCache builds an extras cache from the shared
 * cache modules, and throws if the factory comes back null.
 */
package com.drabevan.arms.lifecycle.di.module

import android.app.Application
import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.cache.di.module.CacheModule
import com.drabevan.arms.lifecycle.delegate.ActivityLifecycle

class LifecycleModule private constructor(var mApplication: Application) {

    /**
     * The ActivityLifecycle is stored in the companion, so only the first call uses extras; every
     * later call, on any instance, returns that same object.
     */
    fun provideActivityLifecycle(extras: Cache<String, Any?>): ActivityLifecycle {
        if (activityLifeCycle == null) {
            synchronized(this) {
                if (activityLifeCycle == null) {
                    activityLifeCycle = ActivityLifecycle(mApplication, extras)
                }
            }
        }
        return activityLifeCycle!!
    }

    fun provideCache(): Cache<String, Any> {
        return CacheModule.getInstance().provideExtras(
            CacheConfigModule.getInstance(CacheConfigModule.Companion.Builder()).provideCacheFactory()!!
        )
    }

    companion object {
        private var instance: LifecycleModule? = null
        private var activityLifeCycle: ActivityLifecycle? = null
        fun getInstance(arg: Application): LifecycleModule {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LifecycleModule(arg)
                    }
                }
            }
            return instance!!
        }
    }
}
