/*
 * Dialog button listener that forwards every click to the fragment's showCloseUpDailog, whichever
 * dialog fired it.
 */
package com.drabevan.module.camera.component

import androidx.fragment.app.DialogFragment
import com.drabevan.module.camera.ui.dialog.DialogHelper

internal class CloseUpDialogClickListener(
    private val fragment: CameraG5ModeFragment,
) : DialogHelper.OnDialogClickListener {

    override fun onClick(dialog: DialogFragment) {
        fragment.showCloseUpDailog()
    }
}
