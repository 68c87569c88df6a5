/*
 * Opens the car rename dialog for one car, passing that car and every known car, and writes a
 * confirmed name back through the album view model.
 */
package com.drabevan.module.camera.aqara.album

import android.os.Bundle
import com.drabevan.module.camera.aqara.album.entity.CarInfo

class CarItemClickAction(private val carInfo: CarInfo, private val albumFragment: AlbumGalleryFilterFragment) : () -> Unit {
    override fun invoke() {
        val albumCarRenameDialogFragment = AlbumCarRenameDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("car_name", carInfo)
        // The car list from carInfoMap is copied into an ArrayList because Bundle takes only that
        // list type.
        bundle.putParcelableArrayList("car_list", ArrayList(albumFragment.albumViewModel.carInfoMap.values))
        albumCarRenameDialogFragment.arguments = bundle
        albumCarRenameDialogFragment.setCancelListener { dialogFragment, _, _ ->
            dialogFragment.dismiss()
        }
        albumCarRenameDialogFragment.setConfirmListener { dialogFragment, _, str ->
            albumFragment.albumViewModel.updateCurrentCarName(str!!)
            dialogFragment.dismiss()
        }
        albumCarRenameDialogFragment.show(albumFragment.childFragmentManager, "")
    }
}
