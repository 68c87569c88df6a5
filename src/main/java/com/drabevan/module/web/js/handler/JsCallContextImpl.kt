/*
 * Implements JsCallContext by forwarding JS calls to an optional AqaraWebController and exposing
 * the fragment, activity and Context given at construction. The two factories fill these from a
 * fragment or from an activity alone.
 */
package com.drabevan.module.web.js.handler

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.drabevan.module.web.AqaraWebController
import com.drabevan.module.web.BaseWebView

/**
 * Default implementation of JsCallContext.
 */
class JsCallContextImpl(
    private val controller: AqaraWebController?,
    private val webView: BaseWebView?,
    override val fragment: Fragment?,
    override val activity: Activity?,
    override val context: Context?
) : JsCallContext {

    /**
     * Both JS methods do nothing when controller is null, so handlers can call them without null
     * checks.
     */
    override fun callJs(functionName: String, arg1: String?, arg2: String?) {
        controller?.callJs(functionName, arg1, arg2)
    }

    override fun execJs(script: String) {
        controller?.execScript(script)
    }

    /**
     * A null fragment gives false, since null == true is false.
     */
    override fun isFragmentValid(): Boolean {
        return fragment?.isAdded == true && fragment?.isDetached == false
    }

    companion object {
        /**
         * Create a context from Fragment.
         */
        fun fromFragment(
            fragment: Fragment,
            controller: AqaraWebController?,
            view: BaseWebView?
        ): JsCallContextImpl {
            // activity and context are read once here, so they keep the values the fragment had at
            // this moment, or null if it was not yet attached.
            return JsCallContextImpl(
                controller = controller,
                webView = view,
                fragment = fragment,
                activity = fragment.activity,
                context = fragment.context
            )
        }

        /**
         * Create a context from Activity only.
         */
        fun fromActivity(
            activity: Activity,
            controller: AqaraWebController?,
            view: BaseWebView?
        ): JsCallContextImpl {
            return JsCallContextImpl(
                controller = controller,
                webView = view,
                fragment = null,
                activity = activity,
                context = activity
            )
        }
    }
}
