/*
 * Wraps a fragment as a no-argument function that returns that same fragment each call.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import androidx.fragment.app.Fragment

class FragmentViewModelOwner(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
