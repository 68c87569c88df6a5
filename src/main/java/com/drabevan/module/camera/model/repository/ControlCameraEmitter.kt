/*
 * A function value that, on each call with an emitter, builds a ControlCameraRequest. It passes on
 * the device id, the method name, the parameter map, the repository and whether failures should
 * reach the base handling.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class ControlCameraEmitter(
    private val did: String,
    private val method: String,
    private val params: Map<String, Any>,
    private val repository: CameraRepository,
    private val useCoreToast:Boolean,
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        ControlCameraRequest(emitter, did, method, params, repository, useCoreToast)
    }
}
