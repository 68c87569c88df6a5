/*
 * Queries the cloud storage service status for device did through
 * CameraApi.queryCloudStorageServiceStatus. The CloudStorageServiceStatus is passed on unchanged.
 * An empty onFetchFailed keeps failures out of the inherited error handling.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryCloudStorageServiceStatusResource(
    emitter: FlowableEmitter<ApiResponseWithJava<CloudStorageServiceStatus>>,
    private val repository: CameraRepository,
    private val did: String
) : NetworkResource<CloudStorageServiceStatus, CloudStorageServiceStatus>(emitter) {
    override fun processResponse(result: CloudStorageServiceStatus): CloudStorageServiceStatus = result

    override fun getRemoteData(): Single<ApiResponseWithJava<CloudStorageServiceStatus>> {
        return repository.api(CameraApi::class.java).queryCloudStorageServiceStatus(did)
    }

    /**
     * This override does nothing, so message and code are dropped and the superclass handler is
     * not called from here.
     */
    override fun onFetchFailed(message: String?, code: Int?) {
        // 不走通用错误处理
    }
}
