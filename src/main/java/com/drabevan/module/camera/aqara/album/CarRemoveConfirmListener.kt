/*
 * On confirm, asks the album view model to remove this car from the device by its carId, then
 * closes the dialog; the typed input is unused.
 */
package com.drabevan.module.camera.aqara.album

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.aqara.album.entity.CarInfo

class CarRemoveConfirmListener(
    private val albumFragment: AlbumGalleryFilterFragment,
    private val carInfo: CarInfo
) : OnClickListener {
    override fun onClick(fragment: DialogFragment, input: String?) {
        albumFragment.albumViewModel.removeCarFromDevice(carInfo.carId)
        fragment.dismiss()
    }
}
