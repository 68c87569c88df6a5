package com.drabevan.external.utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drabevan.external.utils.log.Logs

/**
 * The fragment callbacks every activity gets (LifecycleConfiguration): logs fragments as they attach and
 * are destroyed.
 */
class FragmentLifecycleCallbacksImpl : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        Logs.d("fragment attached: ${f.javaClass.simpleName}")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        Logs.d("fragment destroyed: ${f.javaClass.simpleName}")
    }
}
