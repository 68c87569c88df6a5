/*
 * Picks a dialog implementation: BaseDialogFragment when isDialog is true, otherwise
 * BaseBottomSheetDialog, both typed as DialogFragmentInterface.
 */
package com.drabevan.module.homeconfiguration.base

class DialogFragmentFactory {
    companion object {
        fun getDialogFragment(isDialog: Boolean): DialogFragmentInterface {
            return if (isDialog) {
                BaseDialogFragment()
            } else {
                BaseBottomSheetDialog()
            }
        }
    }
}
