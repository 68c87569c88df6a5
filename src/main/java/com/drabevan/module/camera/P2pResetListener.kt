/*
 * Resets the playback type filter dialog: the reset button is enabled while any type choice is
 * selected, and a click deselects all type and package choices and hands the lists to the
 * fragment.
 */
package com.drabevan.module.camera

import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import kotlin.jvm.internal.Ref

/**
 * Reset handling of the type filter dialog in P2P playback.
 */
class P2pResetListener(
    private val typeChoiceList: ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>,
    private val packageChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<Int>>>,
    private val fragment: CameraPlaybackFragment
) : BottomMultipleCheckWithEnableItemDialog.ResetListener {

    override fun isResetBtnEnable(dialog: BottomMultipleCheckWithEnableItemDialog?): Boolean {
        // Only type choices count here, so selected package choices alone leave reset disabled.
        return typeChoiceList.any { it.isSelected }
    }

    override fun onResetClick(dialog: BottomMultipleCheckWithEnableItemDialog?) {
        for (choice in typeChoiceList) {
            choice.isSelected = false
        }
        // The list is read through the Ref, so whatever list it holds at click time is cleared.
        for (choice in packageChoiceList.element) {
            choice.isSelected = false
        }
        fragment.updateLocalP2pTmpSelect(typeChoiceList)
        fragment.updateLocalTmpSelect(packageChoiceList.element)
        fragment.updateLocalPackageTypeChoice(ArrayList())
    }
}
