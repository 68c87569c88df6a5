/*
 * Dismisses the given dialog fragment first, then asks the HomePageFragment to show its pad copy
 * panel dialog.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import com.drabevan.module.homeconfiguration.base.DialogFragmentInterface

internal class PadCopyTipDismissAction(
    private val dialogFragment: DialogFragmentInterface,
    private val fragment: HomePageFragment
) : () -> Unit {
    override fun invoke() {
        dialogFragment.dismiss()
        fragment.showPadCopyPanelDialog()
    }
}
