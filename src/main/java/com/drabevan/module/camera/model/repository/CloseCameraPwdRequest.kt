/*
 * Sends a setCameraPwd request that carries only the current password and returns the server's
 * string result unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CameraPwdRequestBody
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CloseCameraPwdRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val pwd: String,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // This uses the same body type as ChangeCameraPwdRequest, but with 0 instead of 2 and null
        // as the second password, so only pwd is supplied.
        return repository.api(CameraApi::class.java).setCameraPwd(CameraPwdRequestBody(did, 0, pwd, null))
    }

}
