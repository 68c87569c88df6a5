/*
 * Confirm handler for a doorbell warning dialog: opens the car management screen for the album's
 * device id and model, then dismisses the dialog if one was passed.
 */
package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment
import com.drabevan.module.facemanager.LumiFaceManagerSDK

class CarLimitWarningClickListener(
    private val albumFragment: AlbumGalleryFilterFragment
) : DoorbellWarningDialogFragment.OnClickListener {

    override fun onClick(fragment: DoorbellWarningDialogFragment?) {
        val fragment1 = LumiFaceManagerSDK.getCarManagementFragmentByDeviceId(albumFragment.albumViewModel.did, albumFragment.albumViewModel.model, 0, true)
        albumFragment.start(fragment1)
        fragment?.dismiss()
    }
}
