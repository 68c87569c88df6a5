/*
 * Function object that, when invoked with an emitter, constructs a
 * CameraRepositorySetCameraPwdResource for the captured did and pwd.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class CameraRepositorySetCameraPwdEmitter(
    private val did: String,
    private val pwd: String,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * The created resource is not kept or returned.
     */
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        CameraRepositorySetCameraPwdResource(it, did, pwd, repository)
    }
}
