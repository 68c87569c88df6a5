/*
 * Sends a preset position to the camera API as a JSON body and passes the server's string result
 * back unchanged. getRemoteData puts six entity fields into one JSONObject, wraps its text in a
 * JSON request body and posts it through editPresetPosition; processResponse returns its input as
 * is.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class AddPresetPositionRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val presetPositionEntity: PresetPositionEntity,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single< ApiResponseWithJava<String>> {
        val requestBodyOfJson = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), JSONObject().apply {
            put("did", presetPositionEntity.did)
            put("name", presetPositionEntity.name)
            put("position", presetPositionEntity.position)
            put("imgUrl", presetPositionEntity.imgUrl)
            put("secretKey", presetPositionEntity.secretKey)
            put("focalLength", presetPositionEntity.focalLength)
        }.toString()
        )
        return repository.api(CameraApi::class.java).editPresetPosition(requestBodyOfJson)
    }
}
