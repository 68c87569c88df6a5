/*
 * Adapts an unsubscribe-by-resource-id call into a function of an emitter that builds
 * UnsubscribeDevicePropAttrResource.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

internal class UnsubscribeDevicePropAttrEmitter(
    private val attrs: List<String>,
    private val did: String,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Creates the resource with the emitter and keeps no reference, so the request relies on the
     * NetworkResource base.
     */
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        UnsubscribeDevicePropAttrResource(emitter, attrs, did, repository)
    }

}
