/*
 * Supplies the fragment passed in, giving back that one instance on each invocation.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import androidx.fragment.app.Fragment

internal class HomePanelFragmentFragmentSupplier5 (
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
