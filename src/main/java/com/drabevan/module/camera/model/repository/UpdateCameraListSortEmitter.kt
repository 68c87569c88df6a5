/*
 * Adapts a camera list reorder into a function of an emitter that builds
 * UpdateCameraListSortResource from the sort items and repository.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity

import io.reactivex.FlowableEmitter

internal class UpdateCameraListSortEmitter(
    private val listSort: List<CameraListSortRequestEntity.CameraListSortItem>,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Only constructs the resource, passing the sort list reference through without checks.
     */
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        UpdateCameraListSortResource(emitter, listSort, repository)
    }

}
