/*
 * Parcelable holder for a device's live camera view options, with defaults such as muted audio and
 * fullscreen on. Its clone copies every constructor property into a new entity made with defaults.
 */
package com.drabevan.api.camera

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LockCameraEntity(
    var did: String = "",
    var model: String = "",
    var deviceName: String = "",
    var showLandscape: Boolean = false,
    var defaultMuted: Boolean = true,
    var defaultTalk: Boolean = false,
    var enableFullscreen: Boolean = true,
    var enableSystemOrientation: Boolean = true,
    var enableUserFlow: Boolean = true,
    var enableAlphaStyle: Boolean = false,
    var isLockOrientation: Boolean = false,
    var isFromLockCameraFragment: Boolean = false
) : Parcelable {

    companion object{
        const val EXTRA_STRING = "lock_camera_entity"
    }

    /**
     * Any property added to the constructor must also be copied here, or the clone silently keeps
     * its default value.
     */
    fun clone(): LockCameraEntity{
        return LockCameraEntity().also { it ->
            it.did = this.did
            it.model = this.model
            it.deviceName = this.deviceName
            it.showLandscape = this.showLandscape
            it.defaultMuted = this.defaultMuted
            it.defaultTalk = this.defaultTalk
            it.enableFullscreen = this.enableFullscreen
            it.enableSystemOrientation = this.enableSystemOrientation
            it.enableUserFlow = this.enableUserFlow
            it.enableAlphaStyle = this.enableAlphaStyle
            it.isLockOrientation = this.isLockOrientation
            it.isFromLockCameraFragment = this.isFromLockCameraFragment
        }
    }

}
