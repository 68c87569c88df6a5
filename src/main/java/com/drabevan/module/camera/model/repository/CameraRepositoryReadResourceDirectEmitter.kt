/*
 * Function object that, when invoked with an emitter, constructs a
 * CameraRepositoryReadResourceDirectResource for the captured did and attrs.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class CameraRepositoryReadResourceDirectEmitter(
    private val did: String,
    private val attrs: List<String>,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * No reference to the created resource is kept or returned.
     */
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        CameraRepositoryReadResourceDirectResource(it, did, attrs, repository)
    }
}
