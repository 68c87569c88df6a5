/*
 * Wraps a camera-list query for one position id as a function that takes an emitter. The request
 * is built only when a caller invokes it.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import io.reactivex.FlowableEmitter

internal class QueryCameraListAction(
    private val positionId: String,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<List<CameraListRespondEntityItem>>>) -> Unit {
    /**
     * Only constructs the resource and keeps no reference to it. The emitter, positionId and
     * repository are handed over unchanged.
     */
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<List<CameraListRespondEntityItem>>>) {
        QueryCameraListResource(emitter, positionId, repository)
    }
}
