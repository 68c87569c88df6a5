/*
 * Confirm handler for the warning dialog: when a position source is present, opens face family
 * management for the current position, device id and model; the dialog is dismissed either way.
 */
package com.drabevan.module.camera.aqara.album

import com.drabevan.api.position.ISupportPosition
import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment
import com.drabevan.module.facemanager.LumiFaceManagerSDK
import me.yokeyword.fragmentation.ISupportFragment

class FaceFamilyManageClickListener(private val position: ISupportPosition?, private val albumFragment: AlbumGalleryFilterFragment) : DoorbellWarningDialogFragment.OnClickListener {

    override fun onClick(fragment: DoorbellWarningDialogFragment?) {
        position?.let {
            // A null current position value is passed on as an empty string.
            val currentPosition = it.getCurrentPosition().value ?: ""

            val fragment2: ISupportFragment = LumiFaceManagerSDK.getFaceFamilyManagementFragment(
                currentPosition, albumFragment.albumViewModel.did, albumFragment.albumViewModel.model, true
            )
            albumFragment.start(fragment2)
        }
        fragment?.dismiss()
    }
}
