/*
 * Asks CameraApi for an UploadUrlEntity for a file name and type. The entity is returned through
 * NetworkResource with no mapping.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.UploadUrlEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class GetUploadUrlResource(
    emitter: FlowableEmitter<ApiResponseWithJava<UploadUrlEntity>>,
    private val repository: CameraRepository,
    private val fileName: String,
    private val type: String,
) : NetworkResource<UploadUrlEntity, UploadUrlEntity>(emitter) {
    override fun processResponse(result: UploadUrlEntity): UploadUrlEntity = result

    override fun getRemoteData(): Single<ApiResponseWithJava<UploadUrlEntity>> {
        // The two strings are passed by position, fileName first and then type. Both are Strings,
        // so swapping them at construction would still compile and would silently swap them in the
        // request.
        return repository.api(CameraApi::class.java).getUploadUrl(
            fileName,
            type
        )
    }
}
