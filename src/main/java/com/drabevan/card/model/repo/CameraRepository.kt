/*
 * Fetches the camera list for a position. The position id and device types are packed into a JSON
 * object and passed to HomeCardApi inside doRemoteSource, and the resulting response goes back to
 * the caller.
 */
package com.drabevan.card.model.repo

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.card.model.api.HomeCardApi
import com.drabevan.card.uiModel.camera.CameraEntity
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource

object CameraRepository : BaseModel() {

    suspend fun queryCameraList(
        positionId: String,
        deviceTypes:Array<String>
    ): ApiResponseWithJava<List<CameraEntity>> {
        val param = JSONObject().apply {
            put("positionId", positionId)
            put("deviceTypes", deviceTypes)
        }
        return doRemoteSource {
            // If the API call returns null, the !! throws a NullPointerException inside the
            // doRemoteSource block.
            api(HomeCardApi::class.java).queryCameraList(param)!!
        }
    }

}
