/*
 * Edits one preset position of a device. getRemoteData serialises name, did and id into a JSON
 * body and returns the CameraApi Single unsubscribed. The string reply is passed through
 * unchanged.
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
import org.json.JSONObject

class EditPresetPositionResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val name: String,
    private val did: String,
    private val id: Int,
    private val repository: CameraRepository,
) : NetworkResource<String, String>(emitter) {
    /**
     * This is an identity mapping, so the string payload reaches the base class untouched.
     */
    override fun processResponse(result: String): String = result

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val jsonType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val jsonObject = JSONObject()
        // For example, name "Door", did "d1" and id 2 produce {"name":"Door","did":"d1","id":2}.
        // The id is written as a JSON number, not a string.
        jsonObject.put("name", name)
        jsonObject.put("did", did)
        jsonObject.put("id", id)
        val requestBody = RequestBody.create(jsonType, jsonObject.toString())
        return repository.api(CameraApi::class.java).editPresetPosition(requestBody)
    }
}
