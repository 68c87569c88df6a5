/*
 * Closes the dialog on any click, allowing state loss so a dismiss after state is saved does not
 * throw.
 */
package com.drabevan.module.carmanager.ui.fragment

import androidx.fragment.app.DialogFragment

import com.drabevan.commonui.dialog.OnClickListener

internal class WarningDialogClickListener : OnClickListener {
    override fun onClick(dialog: DialogFragment, value: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
