/*
 * Adapts a resource write into a function of an emitter that builds
 * WriteResourceNoToastServerErrorResource instead of WriteResourceResource.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

internal class WriteResourceNoToastServerErrorEmitter(
    private val did: String,
    private val attrsMap: Map<String, Any>,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Takes the same arguments as WriteResourceEmitter; only the resource class built here
     * differs.
     */
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        WriteResourceNoToastServerErrorResource(emitter, did, attrsMap, repository)
    }

}
