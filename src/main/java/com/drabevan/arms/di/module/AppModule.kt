/*
 * Keeps one process-wide AppModule, created lazily from the first Application given to
 * getInstance, and hands out that Application plus a Cache for extras.
 */
package com.drabevan.arms.di.module

import android.app.Application

import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.cache.di.module.CacheModule

/**
 * 表示应用范围内生效的Module
 */
class AppModule private constructor(private val application: Application) {
    fun provideApplication(): Application {
        return application
    }

    /**
     * Each call makes a new default Builder and passes it to CacheConfigModule.getInstance. The
     * cache factory that comes back feeds CacheModule.provideExtras.
     */
    fun provideExtras(): Cache<String, Any> {
        val builder=CacheConfigModule.Companion.Builder()
        return CacheModule.getInstance().provideExtras(CacheConfigModule.getInstance(builder).provideCacheFactory())
    }

    companion object {
        private var instance: AppModule? = null

        /**
         * The outer check skips the lock once the instance exists. The inner check stops two
         * threads that both saw null from each creating one. Later application arguments are
         * ignored.
         */
        fun getInstance(application: Application): AppModule {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AppModule(application)
                    }
                }
            }
            return instance!!
        }
    }
}
