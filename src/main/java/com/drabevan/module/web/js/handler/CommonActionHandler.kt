/*
 * Handles the popWebViewPage call by sending a back press to the hosting activity or, when no
 * activity is known, popping the fragment's back stack. Any other type returns false, so the
 * dispatcher can try later handlers.
 */
package com.drabevan.module.web.js.handler

import com.drabevan.external.utils.log.Logs

/**
 * Handles the common `popWebViewPage` action.
 */
class CommonActionHandler : IJsCallHandler {

    companion object {
        private const val TAG = "CommonActionHandler"
        private const val TYPE_POP_WEB_VIEW_PAGE = "popWebViewPage"
    }

    /**
     * JsCallDispatcher sorts by ascending priority, so Int.MAX_VALUE places this handler after
     * every handler with a lower value.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun getSupportedTypes(): List<String> = listOf(TYPE_POP_WEB_VIEW_PAGE)

    override fun handle(type: String, msg: String, context: JsCallContext): Boolean {
        return when (type) {
            TYPE_POP_WEB_VIEW_PAGE -> {
                // Fails only when a fragment exists but is not added or is detached; an
                // activity-only context has a null fragment and passes this check.
                if (!context.isFragmentValid() && context.fragment != null) {
                    Logs.wTag(TAG, "Fragment is not valid, cannot pop")
                    return false
                }

                val fragment = context.fragment
                val activity = context.activity

                when {
                    activity != null -> {
                        activity.onBackPressed()
                        Logs.dTag(TAG, "Finished activity")
                    }

                    fragment != null -> {
                        val fragmentManager = fragment.fragmentManager
                        if ((fragmentManager?.backStackEntryCount ?: 0) > 0) {
                            fragmentManager?.popBackStack()
                            Logs.dTag(TAG, "Popped fragment from back stack")
                        } else {
                            Logs.dTag(TAG, "No back stack, finished activity")
                        }
                    }

                    else -> {
                        Logs.wTag(TAG, "No fragment or activity available to pop")
                        return false
                    }
                }
                true
            }

            else -> false
        }
    }
}
