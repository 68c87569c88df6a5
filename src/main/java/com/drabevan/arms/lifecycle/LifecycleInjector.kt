/*
 * Construction parses the configurations and gathers their app and activity callbacks into two
 * lists, so it must happen before attachBaseContext forwards to them. onCreate and onTerminate
 * mirror each other: first the shared activity lifecycle, then the configured activity callbacks,
 * then the app lifecycles.
 */
package com.drabevan.arms.lifecycle

import android.app.Application
import android.content.Context
import com.drabevan.arms.cache.di.module.CacheModule
import com.drabevan.arms.cache.utils.CacheUtils
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.arms.lifecycle.utils.LifecycleUtils
import com.drabevan.arms.lifecycle.utils.ManifestParser

/**
 * Collects the "ConfigLifecycle" configurations: runs their app lifecycles, registers the activity
 * lifecycle (and theirs), and leaves the configurations in the extras cache, where ActivityLifecycle
 * reads their fragment lifecycles.
 */
class LifecycleInjector(context: Context) {
    private val mConfigurations: List<ILifecycleConfiguration> =
        ManifestParser<ILifecycleConfiguration>(context, "ConfigLifecycle").parse()
    /**
     * Entries are nullable because configurations append to plain Java lists; every use skips
     * nulls.
     */
    private val mAppLifecycles = ArrayList<AppLifecycles?>()
    private val mActivityLifecycles = ArrayList<Application.ActivityLifecycleCallbacks?>()

    init {
        mConfigurations.forEach {
            it.injectAppLifecycle(context, mAppLifecycles)
            it.injectActivityLifecycle(context, mActivityLifecycles)
        }
    }

    fun attachBaseContext(base: Context) {
        mAppLifecycles.forEach { it?.attachBaseContext(base) }
    }

    fun onCreate(application: Application) {
        // Stored under a Keep= key, so LruCache holds it outside its eviction order and the
        // 500-entry extras limit cannot drop it.
        CacheUtils.extras().put(
            CacheModule.instance.provideKeyOfKeep(ILifecycleConfiguration::class.java.name), mConfigurations
        )
        application.registerActivityLifecycleCallbacks(LifecycleUtils.lifeCycle(application))
        mActivityLifecycles.forEach { it?.let(application::registerActivityLifecycleCallbacks) }
        mAppLifecycles.forEach { it?.onCreate(application) }
    }

    fun onTerminate(application: Application) {
        // Unregistering works only if LifecycleUtils.lifeCycle returns the same object it returned
        // in onCreate.
        application.unregisterActivityLifecycleCallbacks(LifecycleUtils.lifeCycle(application))
        mActivityLifecycles.forEach { it?.let(application::unregisterActivityLifecycleCallbacks) }
        mAppLifecycles.forEach { it?.onTerminate(application) }
    }
}
