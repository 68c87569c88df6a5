/*
 * Adds the app's fragment and activity lifecycle callbacks to the framework's lists, one instance
 * of each per call, and adds no application lifecycles.
 */
package com.drabevan.external.core.config

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import com.drabevan.arms.lifecycle.ILifecycleConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.external.utils.ActivityLifecycleCallbacksImpl
import com.drabevan.external.utils.FragmentLifecycleCallbacksImpl

class LifecycleConfiguration : ILifecycleConfiguration, LifecycleObserver {
    override fun injectFragmentLifecycle(
        context: Context,
        lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks?>
    ) {
        // A new callback object is created on each call, so calling twice registers two instances.
        lifecycles.add(
            FragmentLifecycleCallbacksImpl()
        )
    }

    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: MutableList<Application.ActivityLifecycleCallbacks?>
    ) {
        // Likewise, one fresh ActivityLifecycleCallbacksImpl is added per call.
        lifecycles.add(ActivityLifecycleCallbacksImpl())
    }

    override fun injectAppLifecycle(
        context: Context,
        lifecycles: MutableList<AppLifecycles?>
    ) {

    }
}
