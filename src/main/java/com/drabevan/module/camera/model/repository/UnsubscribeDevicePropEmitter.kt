/*
 * Adapts an unsubscribe-by-attribute call into a function of an emitter that builds
 * UnsubscribeDevicePropResource.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

internal class UnsubscribeDevicePropEmitter(
    private val attrs: List<String>,
    private val did: String,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Only constructs the resource and keeps no reference, so the request relies on the
     * NetworkResource base.
     */
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        UnsubscribeDevicePropResource(emitter, attrs, did, repository)
    }

}
