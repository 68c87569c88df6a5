package com.drabevan.module.camera.setting.spanorama

import androidx.annotation.Keep

/** A target the camera turns to, written as JSON under "ptz_position" (x, y in the device's steps). */
@Keep
data class CameraPosition(val x: Int, val y: Int)

/** One step of the panorama sweep written under "ptz_position": the position and the step's tag (its index, or "end"). */
@Keep
data class RequestPosition(val x: Int, val y: Int, val index: String)

/** The device's answer to a sweep step (the "ptz_position" property it reports): the step's tag and "1" when the shot is ready. */
@Keep
data class PresetPosition(val index: String = "", val result: String = "")
