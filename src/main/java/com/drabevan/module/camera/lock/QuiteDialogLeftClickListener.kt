/*
 * Closes the dialog when its left button is clicked; a null dialog is ignored.
 */
package com.drabevan.module.camera.lock

import android.app.Dialog
import android.view.View
import com.drabevan.commonui.dialog.CustomAlertDialog

class QuiteDialogLeftClickListener : CustomAlertDialog.OnDialogLeftClickListener {
    override fun onDialogLeftClick(v: View?, d: Dialog?) {
        d?.dismiss()
    }
}
