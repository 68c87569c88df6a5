/*
 * Base fragment that forwards its lifecycle and visibility callbacks to a SimpleImmersionProxy.
 * Each override calls super first and then the proxy, so the proxy acts on a fragment whose own
 * handling of that callback has already finished.
 */
package com.drabevan.arms.base.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.components.SimpleImmersionOwner
import com.gyf.immersionbar.components.SimpleImmersionProxy

abstract class SimpleImmersionFragment : Fragment(), SimpleImmersionOwner {

    /**
     * Lazy, so the proxy is made on the first forwarded callback, with this fragment as its owner.
     */
    private val mSimpleImmersionProxy by lazy { SimpleImmersionProxy(this) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mSimpleImmersionProxy.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSimpleImmersionProxy.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mSimpleImmersionProxy.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Always true here. Subclasses may override it to turn immersion off.
     */
    override fun immersionBarEnabled(): Boolean {
        return true
    }

}
