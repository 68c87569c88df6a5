package com.drabevan.arms.lifecycle.delegate

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.greenrobot.eventbus.EventBus

/**
 * Drives IFragment: EventBus registration from create to destroy, initObserver and initData after the
 * view is created (the fragment's own onViewCreated has run by then).
 */
internal class FragmentLifecycle(private val mApplication: Application) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if (f is IFragment && f.useEventBus() && !EventBus.getDefault().isRegistered(f)) {
            EventBus.getDefault().register(f)
        }
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        if (f is IFragment) {
            f.initObserver(savedInstanceState)
            f.initData(savedInstanceState)
        }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        if (f is IFragment) {
            if (f.useEventBus()) {
                EventBus.getDefault().unregister(f)
            }
            f.cache()?.clear()
        }
    }
}
