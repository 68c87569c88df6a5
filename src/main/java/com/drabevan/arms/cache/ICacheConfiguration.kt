package com.drabevan.arms.cache

import android.content.Context
import com.drabevan.arms.cache.di.module.CacheConfigModule

/**
 * A module's cache options, found through manifest meta-data with the value "ConfigCache".
 */
interface ICacheConfiguration {
    fun applyOptions(context: Context, builder: CacheConfigModule.Companion.Builder)
}
