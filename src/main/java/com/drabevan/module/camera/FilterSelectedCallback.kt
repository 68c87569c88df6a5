package com.drabevan.module.camera

import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.FilterChoice
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import kotlin.jvm.internal.Ref

/**
 * Takes the AI tags picked in the AI filter dialog and returns to the type filter dialog.
 */
internal class FilterSelectedCallback(
    private val fragment: CameraPlaybackFragment,
    private val advancedEventChoice: BottomMultipleCheckWithEnableItemDialog.Choice,
    private val typeChoiceList: ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>,
    private val faceChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>>,
    private val carChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>>,
    private val packageChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<Int>>>
) : (List<FilterChoice>, Int) -> Unit {

    override fun invoke(filterChoices: List<FilterChoice>, totalAiTagCount: Int) {
        fragment.totalAiTagCount = totalAiTagCount
        fragment.filterAIDialogFragment.dismiss()
        // Clearing first means the set holds only this confirmation's tags. Entries that are not
        // AiChoice add no tag id.
        fragment.tmpSelectedAiTagIds.clear()
        fragment.tmpSelectedAiTagIds.addAll(
            filterChoices.filterIsInstance<FilterChoice.AiChoice>().map { it.tagId }
        )
        // The advanced event choice is selected exactly when at least one AI tag id was kept. An
        // empty pick deselects it.
        advancedEventChoice.isSelected = !fragment.tmpSelectedAiTagIds.isEmpty()
        fragment.updateAiChoiceLabel(fragment, advancedEventChoice)
        fragment.updateTmpSelect(typeChoiceList, faceChoiceList.element, carChoiceList.element, packageChoiceList.element)
        // Refresh before show so the reopened type dialog shows the updated selection.
        fragment.filterTypeDialog?.refreshList()
        fragment.filterTypeDialog?.show()
        fragment.updateDialogState()
    }
}
