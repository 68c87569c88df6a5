/*
 * Function object that, when invoked with an emitter, constructs a
 * CameraRepositoryReadResourceResource that fetches a list of ReadResourceRespondEntity for the
 * captured did and attrs.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import io.reactivex.FlowableEmitter

internal class CameraRepositoryReadResourceEmitter(
    private val did: String,
    private val attrs: List<String>,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<java.util.ArrayList<ReadResourceRespondEntity>>>) -> Unit {
    /**
     * The resource instance is dropped as soon as it is built.
     */
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<java.util.ArrayList<ReadResourceRespondEntity>>>) {
        CameraRepositoryReadResourceResource(it, did, attrs, repository)
    }
}
