/*
 * Sets a camera password by posting a CameraPwdRequestBody to CameraApi.setCameraPwd, and returns
 * the String response unchanged. Failure handling is left to NetworkResource.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CameraPwdRequestBody
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CameraRepositorySetCameraPwdResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                                           private val did: String,
                                           private val pwd: String,
                                           private val repository: CameraRepository)
    : NetworkResource<String, String>(emitter) {

    override fun processResponse(response: String): String {
        return response
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Only did and pwd come from the caller. The second and third constructor arguments are
        // fixed at 1 and null on every request.
        val requestEntity= CameraPwdRequestBody(did, 1, null, pwd)
        return repository.api(CameraApi::class.java).setCameraPwd(requestEntity)
    }
}
