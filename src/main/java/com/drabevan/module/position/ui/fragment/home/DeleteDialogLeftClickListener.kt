/*
 * Handles the dialog's left button by closing the dialog and doing nothing else.
 */
package com.drabevan.module.position.ui.fragment.home

import android.app.Dialog
import android.view.View
import com.drabevan.commonui.dialog.CustomAlertDialog

class DeleteDialogLeftClickListener: CustomAlertDialog.OnDialogLeftClickListener {
    override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
        // The ?. operator skips the dismissal when no dialog is passed in.
        dialog?.dismiss()
    }

}
