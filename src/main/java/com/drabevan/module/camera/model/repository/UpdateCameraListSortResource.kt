/*
 * Wraps the given sort items in a CameraListSortRequestEntity, posts it through
 * CameraApi.updateCameraListSort and returns the String payload as is.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class UpdateCameraListSortResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val listSort: List<CameraListSortRequestEntity.CameraListSortItem>,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    /**
     * Unlike the subscribe resources, onFetchFailed is not overridden, so failures go to whatever
     * NetworkResource does.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The items keep the order in which the caller supplied them.
        val cameraListSortRequestEntity = CameraListSortRequestEntity(list = listSort)

        return repository.api(CameraApi::class.java).updateCameraListSort(cameraListSortRequestEntity)
    }

}
