/*
 * Refresh action that asks controllerViewModel to update the preset position list.
 */
package com.drabevan.module.camera.component

internal class PresetPositionListRefresh(
    private val fragment: CameraG5ModeFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.controllerViewModel.updatePresetPositionList {
            // The dialog shows refreshing when the callback's flag is false and stops when it is
            // true.
            fragment.presetPositionListDialog.updateRefreshing(!it)
        }
    }
}
