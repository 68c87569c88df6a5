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
 * Waits for the face id query and then opens the face selection dialog.
 */
internal class FaceSelectResponseHandler(
    private val fragment: CameraPlaybackFragment,
    private val viewModel: AlbumViewModel,
    private val faceChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>>,
    private val typeChoiceList: ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>,
    private val carChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>>,
    private val packageChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<Int>>>
) : (ApiResponseWithJava<*>?) -> Unit {

    override fun invoke(response: ApiResponseWithJava<*>?) {
        // A null response is ignored and the observer stays attached.
        if (response == null) {
            return
        }
        // A loading state only shows the loading dialog and keeps observing. Any other state is
        // final.
        if (response.isLoading) {
            fragment.showLoadingDialog()
        } else {
            // Observers are removed on the first final response, so one query opens the face
            // dialog at most once.
            viewModel.faceIdQueryRespondLiveData.removeObservers(fragment.viewLifecycleOwner)
            // An empty result still opens the dialog, built from the current temporary selection.
            // A failure only closes the loading dialog.
            if (response.isEmpty || response.isSuccess) {
                faceChoiceList.element = fragment.getFaceChoices(viewModel, fragment.tmpCurrentSelectType, fragment.tmpFaceIdArray)
                fragment.showFaceSelectDialog(View.OnClickListener {
                    // Confirming the face selection goes back to the type filter dialog
                    fragment.faceCarCheckableDialog?.dismiss()
                    fragment.filterTypeDialog?.show()
                    fragment.updateDialogState()
                    fragment.updateFaceTypeChoice(faceChoiceList.element)
                    fragment.updateTmpSelect(typeChoiceList, faceChoiceList.element, carChoiceList.element, packageChoiceList.element)
                    fragment.filterTypeDialog?.refreshList()
                }, faceChoiceList.element)
            }
            fragment.dismissDialog()
        }
    }
}
