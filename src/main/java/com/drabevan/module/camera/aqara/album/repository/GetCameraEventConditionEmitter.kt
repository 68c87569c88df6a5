/*
 * Callback adapter that, on each call, creates a GetCameraEventConditionRequest for the captured
 * device id using the received emitter and the repository.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.EventConditionEntity

import io.reactivex.FlowableEmitter

internal class GetCameraEventConditionEmitter(private val did: String, private val repository: CameraAlbumRepository)
    : (FlowableEmitter<ApiResponseWithJava<List<EventConditionEntity>>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<List<EventConditionEntity>>>) {
        GetCameraEventConditionRequest(it, did, repository)
    }

}
