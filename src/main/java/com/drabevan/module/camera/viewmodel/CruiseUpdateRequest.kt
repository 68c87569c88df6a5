/*
 * Takes the match result from CruiseUpdatedMatcher and decides whether the device needs a new
 * cruise write. When the stored record belongs to this cruise, the current positions are rebuilt
 * as PointInfo items and serialised. That JSON is then compared with the stored "point_info". Only
 * when they differ is a write sent. Every other case yields an immediate empty success, so the
 * chain downstream always gets a response.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.entity.CruiseTaskEntity
import com.drabevan.module.camera.model.entity.PointInfo
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import io.reactivex.Single
import io.reactivex.SingleSource
import org.json.JSONObject

internal class CruiseUpdateRequest(
    val cruise: CruiseEntity,
    val viewModel: ModeViewModel,
) : (Pair<Boolean, ReadResourceRespondEntity?>) -> SingleSource<out ApiResponseWithJava<String>> {
    override fun invoke(input: Pair<Boolean, ReadResourceRespondEntity?>): SingleSource<out ApiResponseWithJava<String>> {
        // Both a positive match and a record are required. Otherwise the request falls through to
        // the empty success at the end.
        if (input.first && input.second != null) {
            val jsonObject = JSONObject(input.second?.value ?: "")
            val id = jsonObject.optString("id") ?: ""
            if (cruise.id.toString() == id) {
                // Each position maps to one PointInfo with its duration as t and its coordinates
                // as x and y, in list order.
                val latestPointInfo = arrayListOf<PointInfo>()
                cruise.positionList.forEach { item ->
                    val pointInfo = PointInfo()
                    pointInfo.t = item.duration
                    pointInfo.x = item.getX()
                    pointInfo.y = item.getY()
                    latestPointInfo.add(pointInfo)
                }
                val latestPointInfoStr = latestPointInfo.toJson()
                // This is a plain string comparison, so reordered points or different JSON
                // formatting both count as an update.
                val updated = latestPointInfoStr != (jsonObject.optString("point_info"))
                if (updated) {
                    // The task carries the cruise id, the point count and the full point list. It
                    // is written under the "ptz_cruise" key for the view model's device id.
                    val ptzCruiseTask = CruiseTaskEntity()
                    ptzCruiseTask.id = cruise.id
                    ptzCruiseTask.pointNum = cruise.positionList.size
                    ptzCruiseTask.pointInfo = latestPointInfo
                    return viewModel.cameraRepository.writeResourceSingleVersion(
                        viewModel.did,
                        mapOf("ptz_cruise" to ptzCruiseTask),
                    )
                }
            }
        }
        // This success needs no network call. CruiseCreateOrUpdateHandler still treats it as
        // success for a positive cruise id.
        return Single.just(ApiResponseWithJava.success("", "", ""))
    }
}
