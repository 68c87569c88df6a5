/*
 * Preset-position guide button handler: dismisses the guide, sets presetPositionGuideEnable to
 * false, then opens the preset position dialog.
 */
package com.drabevan.module.camera.component

import androidx.fragment.app.DialogFragment

internal class PresetPositionGuideClickListener(
    private val fragment: CameraG5ModeFragment,
) : GuideDialog.OnClickListener {
    override fun onClick(dialog: DialogFragment) {
        dialog.dismiss()
        fragment.presetPositionGuideEnable = false
        fragment.showPresetPositionDialog()
    }
}
