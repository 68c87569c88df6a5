package com.drabevan.external.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.log.Logs

/**
 * The fragment callbacks every activity gets (LifecycleConfiguration): logs fragments as they attach and
 * are destroyed, and shows the title a page set (BaseFragment.setTitle, `extra_public_title`) in its
 * `public_toolbar_title`, as ActivityLifecycleCallbacksImpl shows an activity's.
 */
class FragmentLifecycleCallbacksImpl : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        Logs.d("fragment attached: ${f.javaClass.simpleName}")
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        f.arguments?.getString("extra_public_title")?.let { title ->
            AppUtils.findViewByName<TextView>(f.context, v, "public_toolbar_title")?.text = title
        }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        Logs.d("fragment destroyed: ${f.javaClass.simpleName}")
    }
}
