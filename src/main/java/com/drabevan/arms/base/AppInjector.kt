/*
 * Parses the IAppConfiguration classes once at construction, and in the same pass lets each add
 * its AppLifecycles. onCreate lets every configuration fill one shared AppConfigModule builder,
 * fixes the module with it, and only then runs each lifecycle's onCreate. onTerminate runs their
 * onTerminate.
 */
package com.drabevan.arms.base

import android.app.Application
import android.content.Context
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.arms.utils.ManifestParser

/**
 * Applies the "ConfigApp" configurations to AppConfigModule and runs their app lifecycles.
 */
class AppInjector(context: Context) {
    private val mConfigurations: List<IAppConfiguration> =
        ManifestParser<IAppConfiguration>(context, "ConfigApp").parse()
    private val mAppLifecycles = ArrayList<AppLifecycles>()

    init {
        mConfigurations.forEach { it.injectAppLifecycle(context, mAppLifecycles) }
    }

    fun onCreate(application: Application) {
        val builder = AppConfigModule.newBuilder().application(application)
        mConfigurations.forEach { it.applyOptions(application, builder) }
        // Runs before any lifecycle's onCreate, so that a getInstance() call made there finds the
        // configured module rather than creating one from an empty builder.
        AppConfigModule.getInstance(builder)
        mAppLifecycles.forEach { it.onCreate(application) }
    }

    fun onTerminate(application: Application) {
        mAppLifecycles.forEach { it.onTerminate(application) }
    }
}
