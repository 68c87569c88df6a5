/*
 * Fetches the event conditions configured for one device. It sends a map body through the camera
 * API rather than the album API, and emits the returned list unchanged.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.EventConditionEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class GetCameraEventConditionRequest(emitter: FlowableEmitter<ApiResponseWithJava<List<EventConditionEntity>>>,
                                     private val did: String,
                                     private val repository: CameraAlbumRepository
) : NetworkResource<List<EventConditionEntity>, List<EventConditionEntity>>(emitter) {
    /**
     * Identity mapping: the list from the response is emitted as received.
     */
    override fun processResponse(result: List<EventConditionEntity>): List<EventConditionEntity> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<EventConditionEntity>>> {
        // The body carries a single "deviceId" entry. A null-capable map type is used, matching
        // what queryEventCondition accepts.
        val eventBody = hashMapOf<String?, Any?>().apply {
            put("deviceId", did)
        }
        return repository.api(CameraApi::class.java).queryEventCondition(eventBody)
    }


}
