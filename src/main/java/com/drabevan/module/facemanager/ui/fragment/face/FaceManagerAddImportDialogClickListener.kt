/*
 * Dialog button listener whose only effect is to dismiss the dialog. It uses
 * dismissAllowingStateLoss, so the call does not throw after the host's state has been saved.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import androidx.fragment.app.DialogFragment

import com.drabevan.commonui.dialog.OnClickListener

internal class FaceManagerAddImportDialogClickListener : OnClickListener {
    override fun onClick(dialog: DialogFragment, text: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
