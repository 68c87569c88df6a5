/*
 * Builds the cache setup for an application from configurations found by ManifestParser under the
 * "ConfigCache" key. The constructor loads those configurations, and onCreate gets the CacheModule
 * instance and builds a CacheConfigModule from them. onTerminate clears the list and drops its
 * references, so onCreate must run before it.
 */
package com.drabevan.arms.cache

import android.app.Application
import android.content.Context
import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.cache.di.module.CacheModule
import com.drabevan.arms.cache.utils.ManifestParser

class CacheInject(private val mContext: Context) {
    private var mApplication: Application? = null
    private var mCacheModule: CacheModule? = null
    private var mCacheConfigurations: MutableList<ICacheConfiguration>? = ArrayList()

    init {
        // The parser's result replaces the empty list given to the field at declaration.
        mCacheConfigurations = ManifestParser<ICacheConfiguration>(mContext, "ConfigCache").parse()
    }

    private fun getCacheConfigModule(context: Context, cacheConfigurations: List<ICacheConfiguration>?):
            CacheConfigModule {
        val cacheConfigModuleBuilder = CacheConfigModule.builder()
        if (cacheConfigurations != null) {
            // All configurations edit one shared builder, in list order.
            cacheConfigurations.forEach {
                it.applyOptions(context, cacheConfigModuleBuilder)
            }
        }
        // The cast throws if the application context is not an Application.
        cacheConfigModuleBuilder.setApplication(context.applicationContext as Application)
        return CacheConfigModule.getInstance(cacheConfigModuleBuilder)
    }

    fun onCreate(application: Application) {
        mApplication = application
        // A module already held from an earlier onCreate is kept.
        mCacheModule = if (mCacheModule != null) mCacheModule else CacheModule.getInstance()

        // After onTerminate sets the list to null, this step is skipped.
        mCacheConfigurations?.let { getCacheConfigModule(mContext, it) }
    }

    fun onTerminate(application: Application) {
        mCacheConfigurations?.let {
            it.clear()
            mCacheConfigurations = null
        }
        mCacheModule = null
        mApplication = null
    }

}
