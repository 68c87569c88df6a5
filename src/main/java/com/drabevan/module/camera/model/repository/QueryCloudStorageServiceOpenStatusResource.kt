/*
 * Queries the cloud storage service open status for device did through CameraApi. The
 * CloudStorageServiceOpenStatus is returned unchanged. Failures are kept away from the inherited
 * error handling by an empty onFetchFailed.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryCloudStorageServiceOpenStatusResource(
    emitter: FlowableEmitter<ApiResponseWithJava<CloudStorageServiceOpenStatus>>,
    private val repository: CameraRepository,
    private val did: String
) : NetworkResource<CloudStorageServiceOpenStatus, CloudStorageServiceOpenStatus>(emitter) {
    override fun processResponse(result: CloudStorageServiceOpenStatus): CloudStorageServiceOpenStatus = result

    override fun getRemoteData(): Single<ApiResponseWithJava<CloudStorageServiceOpenStatus>> {
        return repository.api(CameraApi::class.java).queryCloudStorageServiceOpenStatus(did)
    }

    /**
     * Replaces the inherited failure handler with one that does nothing. message and code are
     * ignored, and this override never calls the superclass version.
     */
    override fun onFetchFailed(message: String?, code: Int?) {
        // 不走通用错误处理
    }
}
