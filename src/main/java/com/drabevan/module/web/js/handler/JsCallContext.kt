package com.drabevan.module.web.js.handler

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Context containing all dependencies needed for JS call handling.
 * Passed through the handler chain to provide access to Fragment, Activity,
 * Context and JS execution.
 */
interface JsCallContext {
    /** The Fragment that owns the WebView (may be null if Activity-only context). */
    val fragment: Fragment?

    /** The Activity hosting the WebView. */
    val activity: Activity?

    /** Calls a JS function through the web controller. */
    fun callJs(functionName: String, arg1: String? = null, arg2: String? = null)

    /** Unified JS execution entry point. */
    fun execJs(script: String)

    /** The Context of the hosting Activity or Fragment. */
    val context: Context?

    /** Check if the Fragment is attached and not detached. */
    fun isFragmentValid(): Boolean
}
