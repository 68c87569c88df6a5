/*
 * Holds cache options, here just the application, in one process-wide instance, and supplies the
 * factory that sizes each LruCache by its CacheType.
 */
package com.drabevan.arms.cache.di.module

import android.app.Application
import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.base.LruCache

/**
 * Cache options; the first getInstance call fixes them for the process.
 */
class CacheConfigModule private constructor(val application: Application?) {

    /**
     * Each build returns a new LruCache; for example, EXTRAS gives one that holds 500 entries
     * besides any kept keys.
     */
    fun provideCacheFactory(): Cache.Factory = Cache.Factory { type -> LruCache<Any?, Any?>(type.maxSize) }

    companion object {
        class Builder {
            internal var application: Application? = null

            fun setApplication(application: Application): Builder = apply { this.application = application }
        }

        @Volatile
        private var instance: CacheConfigModule? = null

        fun builder(): Builder = Builder()

        /**
         * The volatile field lets the unlocked first check see only a fully built instance, and
         * the second check inside the lock stops two threads from building two.
         */
        fun getInstance(builder: Builder): CacheConfigModule =
            instance ?: synchronized(this) {
                instance ?: CacheConfigModule(builder.application).also { instance = it }
            }
    }
}
