/*
 * Cruise-list guide button handler: dismisses the guide, sets the fragment's cruiseListGuideEnable
 * to false, then opens the cruise list dialog.
 */
package com.drabevan.module.camera.component

import androidx.fragment.app.DialogFragment

internal class CruiseListGuideClickListener(
    private val fragment: CameraG5ModeFragment,
) : GuideDialog.OnClickListener {

    override fun onClick(dialog: DialogFragment) {
        dialog.dismiss()
        fragment.cruiseListGuideEnable = false
        fragment.showCruiseListDialog()
    }
}
