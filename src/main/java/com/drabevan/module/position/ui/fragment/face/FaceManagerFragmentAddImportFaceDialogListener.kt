/*
 * Ignores the input and dismisses the dialog, allowing state loss so that closing it after state
 * is saved does not throw.
 */
package com.drabevan.module.position.ui.fragment.face

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

class FaceManagerFragmentAddImportFaceDialogListener : OnClickListener {
    override fun onClick(dialog: DialogFragment, input: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
