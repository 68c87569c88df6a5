/*
 * Registers the ALink module with the app's lifecycle configuration so that its data is
 * initialized at application start. Only the app-level hook does work: it adds one AppLifecycles
 * callback whose onCreate calls initALinkData on the config manager's view model.
 */
package com.drabevan.module.alink.base

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import com.drabevan.arms.lifecycle.ILifecycleConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.module.alink.ALinkConfigManager

class ConfigLifecycle : ILifecycleConfiguration, LifecycleObserver {

    /**
     * Leaves the list untouched, so this module adds no activity or fragment callbacks.
     */
    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
    }

    override fun injectFragmentLifecycle(
        context: Context,
        lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>
    ) {
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(context: Context) {}

            override fun onCreate(application: Application) {
                // Loading waits for the application's onCreate dispatch, not attachBaseContext,
                // whose callback is empty.
                ALinkConfigManager.instance.viewModel.initALinkData()
            }

            override fun onTerminate(application: Application) {}

        })
    }
}
