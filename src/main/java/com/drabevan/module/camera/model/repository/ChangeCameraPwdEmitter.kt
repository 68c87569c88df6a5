/*
 * A function value: each call with an emitter builds a ChangeCameraPwdRequest from the stored
 * device id, old and new passwords and repository.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class ChangeCameraPwdEmitter(
    private val did: String,
    private val oldPwd: String,
    private val newPwd: String,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        ChangeCameraPwdRequest(emitter, did, oldPwd, newPwd, repository)
    }
}
