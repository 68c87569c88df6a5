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
 * are destroyed, shows the title a page set (BaseFragment.setTitle, `extra_public_title`) in its
 * `public_toolbar_title`, and, unless the page gave its `public_toolbar_back` a click listener of its own,
 * hides that back when its arguments say `extra_nav` false (BaseFragment.hideNavIcon), as
 * ActivityLifecycleCallbacksImpl does for an activity, else makes a tap on it go back as the system back does
 * (the activity's onBackPressed, which lets the shown page and its container pop it first; onBackPressedSupport
 * alone would close the activity under a page started inside another).
 */
class FragmentLifecycleCallbacksImpl : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        Logs.d("fragment attached: ${f.javaClass.simpleName}")
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        f.arguments?.getString("extra_public_title")?.let { title ->
            AppUtils.findViewByName<TextView>(f.context, v, "public_toolbar_title")?.text = title
        }
        // The page's onViewCreated has run, so a back listener it set there is kept.
        AppUtils.findViewByName<View>(f.context, v, "public_toolbar_back")?.takeUnless { it.hasOnClickListeners() }?.apply {
            if (f.arguments?.getBoolean("extra_nav", true) == false) visibility = View.GONE
            else clickWithFilter { f.activity?.onBackPressed() }
        }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        Logs.d("fragment destroyed: ${f.javaClass.simpleName}")
    }
}
