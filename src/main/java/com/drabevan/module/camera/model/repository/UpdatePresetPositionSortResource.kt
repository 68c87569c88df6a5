/*
 * Posts a PresetPositionSortEntity built by the caller through CameraApi.updatePresetPositionSort
 * and returns the String payload unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.PresetPositionSortEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

/**
 * The repository comes before the entity in this constructor, unlike the other resources where the
 * request data comes first.
 */
class UpdatePresetPositionSortResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CameraRepository,
    private val presetPositionSortEntity: PresetPositionSortEntity
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    /**
     * The entity is sent as constructed, with no fields added here, and failures are left to the
     * base class.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CameraApi::class.java)
            .updatePresetPositionSort(presetPositionSortEntity)
    }

}
