/*
 * A function value that builds a CloseCameraPwdRequest from the stored device id, password and
 * repository whenever it receives an emitter.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class CloseCameraPwdEmitter(
    private val did: String,
    private val pwd: String,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        CloseCameraPwdRequest(emitter, did, pwd, repository)
    }
}
