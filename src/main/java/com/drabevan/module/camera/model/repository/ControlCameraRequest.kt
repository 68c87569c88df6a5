/*
 * Sends a generic command for one device, a method name plus a parameter map, through
 * controlCamera and returns the string result unchanged; each request chooses whether its failures
 * are reported.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.P2pCameraControlRequestBody
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class ControlCameraRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val method: String,
    private val params: Map<String, Any>,
    private val repository: CameraRepository,
    private val useCoreToast:Boolean,
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CameraApi::class.java).controlCamera(P2pCameraControlRequestBody().apply {
            // The this@ labels are needed because the body object has properties with the same
            // names; without them each line would assign that property to itself.
            this.did = this@ControlCameraRequest.did
            this.method = this@ControlCameraRequest.method
            this.params = this@ControlCameraRequest.params
        })

    }

    override fun onFetchFailed(message: String?, errorCode: Int?) {
        // When useCoreToast is false the failure stops here and super is never called.
        if (useCoreToast){
            super.onFetchFailed(message, errorCode)
        }
    }
}
