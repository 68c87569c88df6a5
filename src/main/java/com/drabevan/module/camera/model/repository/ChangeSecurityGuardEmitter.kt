/*
 * A function value that builds a ChangeSecurityGuardRequest, with the stored device id, flag and
 * repository, each time it is invoked with an emitter.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class ChangeSecurityGuardEmitter(
    private val did: String,
    private val enable: Boolean,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        ChangeSecurityGuardRequest(emitter, did, enable, repository)
    }
}
