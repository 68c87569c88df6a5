/*
 * Requests a camera password change through setCameraPwd and hands the server's string result back
 * untouched.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CameraPwdRequestBody
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class ChangeCameraPwdRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val oldPwd: String,
    private val newPwd: String,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The same body type is sent with 0 and a null new password by CloseCameraPwdRequest, so
        // the 2 here is the only thing besides the passwords that tells the two requests apart.
        return repository.api(CameraApi::class.java)
            .setCameraPwd(CameraPwdRequestBody(did, 2, oldPwd, newPwd))
    }

}
