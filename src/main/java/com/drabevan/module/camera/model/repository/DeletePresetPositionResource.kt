/*
 * Deletes preset positions for one device. getRemoteData builds a JSON body from did and idList
 * and returns the CameraApi Single without subscribing to it. The string the server returns
 * reaches the NetworkResource base unchanged through processResponse.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

class DeletePresetPositionResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val idList: List<Int>,
    private val repository: CameraRepository,
) : NetworkResource<String, String>(emitter) {
    /**
     * This is an identity mapping, so the server's string payload is passed on as is.
     */
    override fun processResponse(result: String): String = result

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val jsonType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val jsonObject = JSONObject()
        jsonObject.put("did", did)
        val jsonArray = JSONArray()
        // Ids keep their list order and any duplicates. For example, did "d1" with [3, 5] gives
        // {"did":"d1","ids":[3,5]}, and an empty idList gives "ids":[].
        idList.forEach {
            jsonArray.put(it)
        }
        jsonObject.put("ids", jsonArray)
        val requestBody = RequestBody.create(jsonType, jsonObject.toString())
        return repository.api(CameraApi::class.java).deletePresetPosition(requestBody)
    }
}
