/*
 * Hooks this module into the app's lifecycle setup but adds no behaviour. The app-level hook
 * registers one listener whose attach, create and terminate callbacks are all empty. The activity
 * and fragment hooks add nothing to their lists, so no callbacks of either kind are registered
 * from this module.
 */
package com.drabevan.module.position.config

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.drabevan.arms.lifecycle.ILifecycleConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles

class LifeCycleConfiguration : ILifecycleConfiguration {

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        // The object is added even though every callback body is empty, so the list always grows
        // by one entry from this module.
        lifecycles.add(object : AppLifecycles{
            override fun attachBaseContext(context: Context) {

            }

            override fun onCreate(application: Application) {

            }

            override fun onTerminate(application: Application) {

            }
        })
    }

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

}
