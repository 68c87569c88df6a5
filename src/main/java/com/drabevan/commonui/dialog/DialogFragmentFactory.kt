/*
 * Picks a DialogFragmentInterface implementation: BaseImplDialogFragment when useBaseImpl is true,
 * otherwise BaseBottomSheetDialog.
 */
package com.drabevan.commonui.dialog

class DialogFragmentFactory {
    companion object {
        fun getDialogFragment(useBaseImpl: Boolean): DialogFragmentInterface {
            if (useBaseImpl) {
                return BaseImplDialogFragment()
            }
            return BaseBottomSheetDialog()
        }
    }
}
