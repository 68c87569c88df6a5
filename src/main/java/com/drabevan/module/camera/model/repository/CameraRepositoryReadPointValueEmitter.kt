/*
 * Function object that turns a FlowableEmitter into a read-point-value fetch by building a
 * CameraRepositoryReadPointValueResource around it from the captured did, point value list and
 * repository.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import io.reactivex.FlowableEmitter

internal class CameraRepositoryReadPointValueEmitter(
    private val did: String,
    private val pointValueList: List<String>,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<ReadPointValueRespondEntity>>) -> Unit {
    /**
     * The created resource is neither stored nor returned, so any work it does has to start from
     * its own construction.
     */
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<ReadPointValueRespondEntity>>) {
        CameraRepositoryReadPointValueResource(it, did, pointValueList, repository)
    }
}
