/*
 * Handles a resource-read response by taking the "ptz_position" entry as the current position and
 * shifting it by the requested coordinates times the view model's per-scale move amounts. The
 * target is then converted to device units and sent. This runs on the IO dispatcher in the view
 * model's scope, so it is cancelled along with the view model. When P2P commands are supported,
 * the area goes over P2P and no result is checked. Otherwise it is written as a resource map, and
 * an error result is toasted on the main thread.
 */
package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

internal class ChangeCameraZoomCallback(
    private val coordX: Float,
    private val viewModel: CameraViewModel,
    private val scale: Float,
    private val coordY: Float,
) : (ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) -> Unit {
    override fun invoke(result: ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) {
        // A failed read sends nothing, so no zoom command goes out.
        if (!result.isSuccess) {
            return
        }
        // The last matching entry wins
        val coord = result.data.lastOrNull { it.attr == "ptz_position" }
            ?.let { Gson().fromJson(it.value, CameraViewModel.Coord::class.java) }
        // A missing position falls back to the origin. For example, if getMoveH returns 10 and
        // coordX is 2, moveX is 20 and the horizontal value passed to getDeviceX is -20.
        val sourceX = coord?.x?.toFloat() ?: 0f
        val sourceY = coord?.y?.toFloat() ?: 0f
        val moveX = coordX * viewModel.getMoveH(scale)
        val moveY = coordY * viewModel.getMoveV(scale)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val deviceX = viewModel.getDeviceX(sourceX - moveX)
            val deviceY = viewModel.getDeviceY(sourceY - moveY)
            if (viewModel.isP2PCmdSupport) {
                viewModel.sendSelectAreaInfoByP2p(deviceX, deviceY, scale)
                return@launch
            }
            val params = hashMapOf(
                "1.4.85" to scale.roundToInt(),
                "14.88.85" to JsonObject().apply {
                    addProperty("x", deviceX.roundToInt())
                    addProperty("y", deviceY.roundToInt())
                }.toString()
            )
            Logs.dTag(
                "writeSelectArea", "sourceX=", sourceX, "sourceY=", sourceY,
                "moveX=", moveX, "moveY=", moveY, "coordX=", coordX, "coordY=", coordY
            )
            Logs.dTag("writeSelectArea", params.toString())
            val selectInfo = viewModel.writeResourceKotlin(params)
            withContext(Dispatchers.Main) {
                showZoomError(selectInfo)
            }
        }
    }
}
