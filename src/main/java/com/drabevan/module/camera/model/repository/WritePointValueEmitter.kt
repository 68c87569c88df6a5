/*
 * Adapts a point-value write into a function of an emitter that builds WritePointValueResource
 * from did, the value map and the repository.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

internal class WritePointValueEmitter(
    private val did: String,
    private val attrsMap: MutableMap<String, String>,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Only constructs the resource and keeps no reference, so the request relies on the
     * NetworkResource base.
     */
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        WritePointValueResource(emitter, did, attrsMap, repository)
    }

}
