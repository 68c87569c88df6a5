/*
 * Opens HomePanelThemeStoreFragment, built with getInstance(true), through the dialog fragment
 * that DialogFragmentFactory returns for isHD().
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.isHD

internal class ThemeStoreDialogAction(private val fragment: HomePageFragment) : () -> Unit {
    override fun invoke() {
        // The px_960 dimension is cut to an Int, truncating any fraction, before it is passed as
        // the third argument.
        DialogFragmentFactory.getDialogFragment(isHD()).show(
            fragment.requireActivity(),
            HomePanelThemeStoreFragment.getInstance(true),
            fragment.resources.getDimension(R.dimen.px_960).toInt()
        )
    }
}
