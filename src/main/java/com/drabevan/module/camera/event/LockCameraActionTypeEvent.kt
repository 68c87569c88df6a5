/*
 * Event carrying an action type code; the companion defines codes enabling or disabling system
 * orientation.
 */
package com.drabevan.module.camera.event

import androidx.annotation.Keep

@Keep
class LockCameraActionTypeEvent(var actionType: Int) {
    companion object {
        const val TYPE_ENABLE_SYSTEM_ORIENTATION = 1
        const val TYPE_DISABLE_SYSTEM_ORIENTATION = 2
    }
}
