/*
 * Queries the cameras under a position id. getRemoteData wraps positionId in a
 * CameraListRequestEntity, passes it to CameraApi.queryCameraList and returns the Single
 * unsubscribed. The resulting list is emitted unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CameraListRequestEntity
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryCameraListResource(
    emitter: FlowableEmitter<ApiResponseWithJava<List<CameraListRespondEntityItem>>>,
    private val positionId: String,
    private val repository: CameraRepository
) : NetworkResource<List<CameraListRespondEntityItem>, List<CameraListRespondEntityItem>>(emitter) {
    /**
     * An empty list from the server passes through as an empty list.
     */
    override fun processResponse(result: List<CameraListRespondEntityItem>): List<CameraListRespondEntityItem> = result

    override fun getRemoteData(): Single<ApiResponseWithJava<List<CameraListRespondEntityItem>>> {
        // The second argument is always the one-element list ["Camera"], so only positionId varies
        // between calls.
        val requestEntity = CameraListRequestEntity(positionId, listOf("Camera"))
        return repository.api(CameraApi::class.java).queryCameraList(requestEntity)
    }
}
