/*
 * Handles a resource read that comes before a select-area move. On success it turns a tapped point
 * into a new device pan target and zoom level and passes them to writeSelectAreaInner. The tap is
 * undistorted, scaled by the move factors for the current zoom, sign-flipped by the hand-stand
 * setting, then added to the current position. A failed read does nothing.
 */
package com.drabevan.module.camera.viewmodel

import android.widget.Toast
import com.google.gson.Gson
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.DistortionInverse
import com.drabevan.module.camera.viewmodel.CameraViewModel.Coord
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.drabevan.module.player.utils.G350ZoomUtils

internal class CameraViewModelWriteSelectArea1(private val x: Float, private val y: Float, private val model: CameraViewModel, private val scale: Float): (ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) -> Unit {
        override fun invoke(result: ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) {
            if (result.isSuccess) {
                // These defaults stand when an attribute is absent from the read: zoom 1x and no
                // known position.
                var sourceScale = 1.0F
                var position: Coord? = null
                val data = result.data
                data.forEach {
                    if (it.attr == "zoom_magnification_1x_9x") {
                        // a missing zoom value falls back to 1x
                        sourceScale = it.value?.toFloat() ?: 1.0F
                    } else if (it.attr == "ptz_position") {
                        position = Gson().fromJson(it.value, Coord::class.java)
                    }
                }
                // The third argument is true only below 3x zoom: sourceScale 2 passes true, and 3
                // passes false.
                val (first, second) = DistortionInverse.INSTANCE.undistort(x, y, sourceScale < 3)
                val removeHandStand = if (model.handStandEnable) 1 else -1
                val motionX = removeHandStand * first * model.getMoveH(sourceScale)
                val motionY = removeHandStand * second * model.getMoveV(sourceScale)
                Logs.dTag(model.TAG, "first=$first, second=$second, motionX=$motionX, motionY=$motionY, sourceScale=$sourceScale "
                        + "realScale=$scale, x=$x, y=$y, ldcMode=${model.ldcMode}, handStandEnable=${model.handStandEnable}")
                // The notice is shown at 9x or above, but the move below is still written.
                if (sourceScale >= 9.0F) Toast.makeText(app, app.getString(R.string.device_clear_2), Toast.LENGTH_SHORT).show()
                // A missing position counts as 0. The requested zoom is scale times sourceScale
                // (for example 1.5 * 2 = 3), then passed through the device bounds check.
                model.writeSelectAreaInner(
                    model.getDeviceX((position?.x ?: 0F) + motionX.toFloat()),
                    model.getDeviceY((position?.y ?: 0F) + motionY.toFloat()),
                    G350ZoomUtils.checkDeviceZoomBounds(scale * sourceScale)
                )
            }
        }
    }
