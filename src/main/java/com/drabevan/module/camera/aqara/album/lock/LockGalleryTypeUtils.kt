/*
 * Maps a lock event's trigger source string to a localized action label for display in the
 * gallery.
 */
package com.drabevan.module.camera.aqara.album.lock

import android.content.Context
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData

object LockGalleryTypeUtils {

    /**
     * Returns an empty string for a null item or any unlisted trigger source, so callers always
     * get text back.
     */
    fun parseLockRemoteTypeText(context: Context, data: GalleryData?): String {
        if (data == null)
            return ""
        // Matching is exact and case-sensitive, and several sources share one label; for example,
        // KeyNotMatch and KeyNotPulled both give the invalid-key text.
        return when (data.triggerSource) {
            "KeyNotMatch" -> context.getString(R.string.camera_lock_action_invalid_key)
            "KeyNotPulled" -> context.getString(R.string.camera_lock_action_invalid_key)
            "LockBroken" -> context.getString(R.string.camera_lock_action_destroy)
            "UnlockInDoorInArm" -> context.getString(R.string.camera_alarm_open_door)
            "UnlockByKeyInArm" -> context.getString(R.string.camera_alarm_open_door)
            "PasswordFailed",
            "NFCFailed",
            "FingerprintFailed" -> context.getString(R.string.camera_lock_action_lock_forbidden)

            "OneTimePasswordVerify", "PeriodicPasswordVerify" -> context.getString(R.string.camera_lock_action_temporary_password)
            "PIR" -> context.getString(R.string.camera_lock_action_remote_motion)
            "Doorbell" -> context.getString(R.string.camera_lock_action_remote_ring)

            else -> ""
        }
    }
}
