/*
 * Function object that, when invoked with an emitter, constructs a
 * CameraRepositoryReadResourceDirectWithoutToastResource for the captured did and attrs.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class CameraRepositoryReadResourceDirectWithoutToastEmitter(
    private val did: String,
    private val attrs: List<String>,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * The created resource is not stored or returned.
     */
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        CameraRepositoryReadResourceDirectWithoutToastResource(it, did, attrs, repository)
    }
}
