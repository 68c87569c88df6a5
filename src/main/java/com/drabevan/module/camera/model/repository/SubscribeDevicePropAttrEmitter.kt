/*
 * Adapts a subscribe-attributes call into a function of an emitter that builds
 * SubscribeDevicePropAttrResource.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

internal class SubscribeDevicePropAttrEmitter(
    private val attrs: List<String>,
    private val did: String,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Only constructs the resource and keeps no reference, so the request relies on what
     * NetworkResource does when built with the emitter.
     */
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        SubscribeDevicePropAttrResource(emitter, attrs, did, repository)
    }

}
