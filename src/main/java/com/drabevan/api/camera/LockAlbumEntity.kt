/*
 * Parcelable value holder for a device's album view settings, built by @Parcelize from its
 * constructor properties. Its clone builds only a partial copy.
 */
package com.drabevan.api.camera

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LockAlbumEntity(
    var did: String = "",
    var model: String = "",
    var type: Set<Int> = setOf(0),
    var isShared: Boolean = false,
    var isLockOrientation: Boolean = false,
    var showLandscape: Boolean = false
) : Parcelable {

    companion object{
        const val EXTRA_STRING = "lock_album_entity"
    }

    // Copies the device fields and the orientation lock; isShared and showLandscape keep their defaults.
    fun clone(): LockAlbumEntity{
        return LockAlbumEntity().also { it ->
            it.did = this.did
            it.model = this.model
            // The clone shares the same Set instance: the assignment copies the reference, not the
            // elements.
            it.type = this.type
            it.isLockOrientation = this.isLockOrientation
        }
    }

}
