/*
 * Returns BaseDialogFragment when isCanvas is true and BaseBottomSheetDialog otherwise, typed as
 * DialogFragmentInterface.
 */
package com.drabevan.module.camera.ui.dialog

class DialogFragmentFactory {

    companion object {
        fun getDialogFragment(isCanvas: Boolean): DialogFragmentInterface {
            return if (isCanvas) {
                BaseDialogFragment()
            } else {
                BaseBottomSheetDialog()
            }
        }
    }
}
