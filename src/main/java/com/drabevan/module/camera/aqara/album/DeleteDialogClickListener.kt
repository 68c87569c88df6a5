/*
 * Dialog click listener that only dismisses the dialog, even after the host has saved its state.
 */
package com.drabevan.module.camera.aqara.album

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

internal class DeleteDialogClickListener() : OnClickListener {
    override fun onClick(dialog: DialogFragment, value: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
