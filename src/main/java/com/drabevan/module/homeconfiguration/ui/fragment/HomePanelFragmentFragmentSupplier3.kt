/*
 * Supplies its constructor's fragment, returning the identical instance each time it is invoked.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import androidx.fragment.app.Fragment

internal class HomePanelFragmentFragmentSupplier3 (
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
