/*
 * Ignores the input and closes the dialog, allowing state loss so it does not throw after state is
 * saved.
 */
package com.drabevan.module.position.ui.fragment.face

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

class FaceManagerFragmentWarningDialogListener : OnClickListener {
    override fun onClick(dialog: DialogFragment, input: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
