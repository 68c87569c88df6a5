/*
 * Human-tracking guide button handler: dismisses the guide, clears humanTrackGuideEnable, then
 * sends the opposite of the current tracking mode to processMode.
 */
package com.drabevan.module.camera.component

import androidx.fragment.app.DialogFragment

internal class HumanTrackGuideClickListener(
    private val fragment: CameraG5ModeFragment,
) : GuideDialog.OnClickListener {
    override fun onClick(dialog: DialogFragment) {
        dialog.dismiss()
        fragment.humanTrackGuideEnable = false
        // Throws if the LiveData has no value yet; true here sends false.
        val originalMode = fragment.modeViewModel.currentHumanTrackingMode.value!!
        fragment.processMode("humans_track_enable", !originalMode)
    }
}
