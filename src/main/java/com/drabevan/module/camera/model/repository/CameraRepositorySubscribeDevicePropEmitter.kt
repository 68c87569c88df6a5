/*
 * Function object that, when invoked with an emitter, constructs a
 * CameraRepositorySubscribeDevicePropResource for the captured attrs and did.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class CameraRepositorySubscribeDevicePropEmitter(
    private val attrs: List<String>,
    private val did: String,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Nothing keeps the resource after construction.
     */
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        CameraRepositorySubscribeDevicePropResource(it, attrs, did, repository)
    }
}
