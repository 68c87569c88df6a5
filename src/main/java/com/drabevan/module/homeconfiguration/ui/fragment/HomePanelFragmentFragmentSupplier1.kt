/*
 * Supplies the fragment given at construction, returning that same instance on every call.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import androidx.fragment.app.Fragment

internal class HomePanelFragmentFragmentSupplier1 (
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
