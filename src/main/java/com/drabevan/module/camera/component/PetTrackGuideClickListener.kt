/*
 * Pet-tracking guide button handler: dismisses the guide, clears petTrackGuideEnable, then sends
 * the opposite of the current pet tracking mode to processMode.
 */
package com.drabevan.module.camera.component

import androidx.fragment.app.DialogFragment

internal class PetTrackGuideClickListener(
    private val fragment: CameraG5ModeFragment,
) : GuideDialog.OnClickListener {
    override fun onClick(dialog: DialogFragment) {
        dialog.dismiss()
        fragment.petTrackGuideEnable = false
        // Throws if the LiveData has no value yet; false here sends true.
        val originalMode = fragment.modeViewModel.currentPetTrackingMode.value!!
        fragment.processMode("pets_track_enable", !originalMode)
    }
}
