/*
 * Right-button handler for the alert: dismisses the dialog if one is given, then always runs the
 * confirm callback.
 */
package com.drabevan.module.position.ui.fragment.address

import android.app.Dialog
import android.view.View
import com.drabevan.commonui.dialog.CustomAlertDialog

internal class NoHomeAddressesConfirmListener(private val onConfirm: () -> Unit) :
    CustomAlertDialog.OnDialogRightClickListener {

    override fun onDialogRightClick(view: View?, dialog: Dialog?) {
        dialog?.dismiss()
        onConfirm()
    }
}
