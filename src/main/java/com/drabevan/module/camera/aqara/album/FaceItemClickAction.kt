/*
 * Handles a tap on a face item: for a face of type 0 while the view model's face limit is reached,
 * it shows a warning whose confirm leads to face family management; otherwise it opens the rename
 * dialog with this face and all known faces, and saves a confirmed name through the view model.
 */
package com.drabevan.module.camera.aqara.album

import android.os.Bundle
import com.drabevan.api.position.ISupportPosition
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment

class FaceItemClickAction(
    private val albumFragment: AlbumGalleryFilterFragment,
    private val faceInfo: FaceInfo,
    private val position: ISupportPosition?
) : () -> Unit {

    override fun invoke() {
        // A null faceLimitEntity skips the limit check and goes straight to renaming. Example:
        // currentNumber 10 with limitNumber 10 shows the warning, while 9 of 10 opens the rename
        // dialog.
        val faceLimitEntity = albumFragment.albumViewModel.faceLimitEntity
        // Face limit reached: warn and offer the face management screen instead of renaming
        if (faceInfo.type == 0 && faceLimitEntity != null && faceLimitEntity.currentNumber >= faceLimitEntity.limitNumber) {
            val dialogFragment = DoorbellWarningDialogFragment()
            dialogFragment.context
            dialogFragment.setConfirmListener(FaceFamilyManageClickListener(position, albumFragment))
            // The warning text is formatted with the limit number.
            dialogFragment.setContentText(albumFragment.getString(2132020989, faceLimitEntity.limitNumber))
            dialogFragment.setCancelButtonText(albumFragment.getString(2132019712))
            dialogFragment.show(albumFragment.childFragmentManager, null)
            return
        }

        val albumFaceRenameDialogFragment = AlbumFaceRenameDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("face_name", faceInfo)
        // The face list is copied into an ArrayList, the only list type Bundle accepts here.
        bundle.putParcelableArrayList("face_list", ArrayList(albumFragment.albumViewModel.faceInfoMap.values))
        albumFaceRenameDialogFragment.arguments = bundle
        albumFaceRenameDialogFragment.setCancelListener { fragment, _, _ ->
            fragment.dismiss()
        }
        albumFaceRenameDialogFragment.setConfirmListener { dialogFragment, _, str ->
            albumFragment.albumViewModel.updateCurrentFaceName(str!!)
            dialogFragment.dismiss()
        }
        albumFaceRenameDialogFragment.show(albumFragment.childFragmentManager, "")
    }
}
