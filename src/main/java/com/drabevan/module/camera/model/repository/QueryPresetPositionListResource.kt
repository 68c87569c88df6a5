/*
 * Fetches the preset positions of device did through CameraApi.getPresetPosition. The list of
 * PresetPositionEntity is returned as received, with no mapping or filtering.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryPresetPositionListResource(
    emitter: FlowableEmitter<ApiResponseWithJava<List<PresetPositionEntity>>>,
    private val repository: CameraRepository,
    private val did: String,
) : NetworkResource<List<PresetPositionEntity>, List<PresetPositionEntity>>(emitter) {
    override fun processResponse(result: List<PresetPositionEntity>): List<PresetPositionEntity> = result
    /**
     * did is the only input. The Single is returned unsubscribed, leaving the base class to decide
     * when the call runs.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<List<PresetPositionEntity>>> {
        return repository.api(CameraApi::class.java).getPresetPosition(did)
    }
}
