/*
 * Starts a cruise task on a device by calling CameraApi.runCruiseTask with did and the task id,
 * and returns the String response unchanged. onFetchFailed is not overridden.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CameraRepositoryRunCruiseTaskResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                                            private val repository: CameraRepository,
                                            private val did: String,
                                            private val id: Int)
    : NetworkResource<String, String>(emitter) {

    override fun processResponse(response: String): String {
        return response
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The Int id is sent as text, so 5 becomes "5".
        return repository.api(CameraApi::class.java).runCruiseTask(did, id.toString())
    }
}
