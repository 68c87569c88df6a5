/*
 * Fetches the shared extras cache; if no CacheConfigModule exists yet, one is created here from an
 * empty builder.
 */
package com.drabevan.arms.cache.utils

import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.cache.di.module.CacheModule

object CacheUtils {
    /**
     * The app-wide extras cache.
     */
    @JvmStatic
    fun extras() = CacheModule.getInstance().provideExtras(
        CacheConfigModule.getInstance(CacheConfigModule.builder()).provideCacheFactory()
    )
}
