/*
 * On confirm, asks the album view model to remove this face from the device by its faceId, then
 * closes the dialog; the typed input is unused.
 */
package com.drabevan.module.camera.aqara.album

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.aqara.album.entity.FaceInfo

class FaceRemoveConfirmListener(
    private val albumFragment: AlbumGalleryFilterFragment,
    private val faceInfo: FaceInfo
) : OnClickListener {
    override fun onClick(fragment: DialogFragment, input: String?) {
        albumFragment.albumViewModel.removeFaceFromDevice(faceInfo.faceId)
        fragment.dismiss()
    }
}
