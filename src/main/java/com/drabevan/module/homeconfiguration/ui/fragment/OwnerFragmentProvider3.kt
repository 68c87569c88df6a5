/*
 * Each invoke returns the very fragment instance this provider was built with.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import androidx.fragment.app.Fragment

internal class OwnerFragmentProvider3(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
