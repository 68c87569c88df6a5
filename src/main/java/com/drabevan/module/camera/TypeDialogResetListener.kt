package com.drabevan.module.camera

import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import kotlin.jvm.internal.Ref

/**
 * Drives the reset button of the filter dialog. The Ref holders let it read whatever choice lists
 * they hold at call time.
 */
class TypeDialogResetListener(
    private val fragment: CameraPlaybackFragment,
    private val typeChoiceList: ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>,
    private val faceChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>>,
    private val carChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>>,
    private val packageChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<Int>>>
) : BottomMultipleCheckWithEnableItemDialog.ResetListener {
    /**
     * Enabled as soon as any pending selection exists; the first non-empty list returns true
     * without checking the rest.
     */
    override fun isResetBtnEnable(dialog: BottomMultipleCheckWithEnableItemDialog?): Boolean {
        if (!fragment.tmpFaceIdArray.isNullOrEmpty()) {
            return true
        }
        if (fragment.tmpSelectedPackageTypeList.isNotEmpty()) {
            return true
        }
        if (!fragment.tmpCarIdArray.isNullOrEmpty()) {
            return true
        }
        if (!fragment.tmpSelectedEventRoomList.isNullOrEmpty()) {
            return true
        }
        if (!fragment.tmpSelectedEventDeviceTypeList.isNullOrEmpty()) {
            return true
        }
        if (!fragment.tmpSelectedEventColorList.isNullOrEmpty()) {
            return true
        }

        return typeChoiceList.any { it.isSelected }
    }

    /**
     * Clears the choice flags in place, then pushes the cleared lists to the fragment, so its
     * pending selection matches what the dialog shows.
     */
    override fun onResetClick(dialog: BottomMultipleCheckWithEnableItemDialog?) {
        typeChoiceList.apply {
            forEach {
                it.isSelected = false
            }
        }
        faceChoiceList.element.let {
            it.forEach { choice -> choice.setSelected(false) }
            fragment.updateFaceTypeChoice(it)
        }
        carChoiceList.element.let {
            it.forEach { choice -> choice.setSelected(false) }
            fragment.updateCarTypeChoice(it)
        }
        // Package choices get no choice update here; the package selection is emptied below
        // through updatePackageTypeChoice.
        packageChoiceList.element.let {
            it.forEach { choice -> choice.setSelected(false) }
        }
        // Runs after every flag is cleared, so the pending state is built from unselected choices
        // only.
        fragment.updateTmpSelect(typeChoiceList, faceChoiceList.element, carChoiceList.element, packageChoiceList.element)
        fragment.updatePackageTypeChoice(ArrayList())
        fragment.updateTmpEventSelect(emptyList())
        fragment.updateAssociateTypeChoice(emptyList())
    }
}
