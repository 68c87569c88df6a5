/*
 * Deletes one cruise item by id through deleteCruiseItem and returns the server's string result
 * unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class DeleteCruiseItemRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val id: Int,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The body is a map with one entry, so id 7 is sent as id mapped to 7; this code does not
        // check whether the id exists.
        return repository.api(CameraApi::class.java).deleteCruiseItem(HashMap<String, Int>().apply {
            put("id", id)
        })
    }

}
