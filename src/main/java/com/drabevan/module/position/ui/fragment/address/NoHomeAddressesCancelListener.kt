/*
 * Left-button handler for the no-home-addresses alert: dismisses the dialog if one is given, then
 * runs the cancel callback.
 */
package com.drabevan.module.position.ui.fragment.address

import android.app.Dialog
import android.view.View
import com.drabevan.commonui.dialog.CustomAlertDialog

internal class NoHomeAddressesCancelListener(private val onCancel: () -> Unit) :
    CustomAlertDialog.OnDialogLeftClickListener {

    override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
        dialog?.dismiss()
        onCancel()
    }
}
