/*
 * Item-click listener for CameraCloseUpDialog; its onClick takes no action on the attribute and
 * visibility it receives.
 */
package com.drabevan.module.camera.component

import com.drabevan.module.camera.ui.dialog.CameraCloseUpDialog

internal class CloseUpItemClickListener : CameraCloseUpDialog.OnDialogItemClickListener {
    override fun onClick(attr: String, visibility: Boolean) {
    }

}
