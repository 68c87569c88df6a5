/*
 * Carries a camera's new name as an event; @Keep keeps it from being shrunk away.
 */
package com.drabevan.module.camera.event

import androidx.annotation.Keep

@Keep
data class CameraNameChangedEvent(
  var newName: String = "",
)
