package com.drabevan.module.camera

import android.view.View
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import kotlin.jvm.internal.Ref

/**
 * Waits for the event condition query and then opens the associated event filter dialog.
 */
internal class EventConditionResponseHandler(
    private val fragment: CameraPlaybackFragment,
    private val viewModel: AlbumViewModel,
    private val typeChoiceList: ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>,
    private val faceChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>>,
    private val carChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>>,
    private val packageChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<Int>>>
) : (ApiResponseWithJava<*>?) -> Unit {

    override fun invoke(response: ApiResponseWithJava<*>?) {
        if (response == null) {
            return
        }
        if (response.isLoading) {
            fragment.showLoadingDialog()
        } else {
            // Observers are removed on the first non-loading response, so the event dialog opens
            // at most once per query.
            viewModel.eventConditionQueryRespondLiveData.removeObservers(fragment.viewLifecycleOwner)
            // An empty result is treated like success and still opens the dialog. Any other final
            // state just closes the loading dialog.
            if (response.isEmpty || response.isSuccess) {
                fragment.showAssociateEventFilterDialogFragment(viewModel, View.OnClickListener {
                    // Confirming the event selection goes back to the type filter dialog
                    fragment.filterDialogFragment?.dismiss()
                    fragment.filterTypeDialog?.show()
                    fragment.updateDialogState()
                    // This is read after dismiss. When it is null, the temporary selections stay
                    // unchanged, but the type dialog is still shown.
                    val selectedDataList = fragment.filterDialogFragment?.selectedDataList
                    if (selectedDataList != null) {
                        fragment.updateTmpSelect(typeChoiceList, faceChoiceList.element, carChoiceList.element, packageChoiceList.element)
                        fragment.updateTmpEventSelect(selectedDataList)
                        // A null dataList is passed on as an empty list.
                        fragment.updateAssociateTypeChoice(fragment.filterDialogFragment?.dataList ?: emptyList())
                    }
                })
            }
            fragment.dismissDialog()
        }
    }
}
