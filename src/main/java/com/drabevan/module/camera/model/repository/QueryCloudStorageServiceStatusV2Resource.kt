/*
 * Queries the V2 variant of the cloud storage service status for device did through
 * CameraApi.queryCloudStorageServiceStatusV2. The CloudStorageServiceStatusV2 is returned
 * unchanged. Failures bypass the inherited handler.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryCloudStorageServiceStatusV2Resource(
    emitter: FlowableEmitter<ApiResponseWithJava<CloudStorageServiceStatusV2>>,
    private val repository: CameraRepository,
    private val did: String
) : NetworkResource<CloudStorageServiceStatusV2, CloudStorageServiceStatusV2>(emitter) {
    override fun processResponse(result: CloudStorageServiceStatusV2): CloudStorageServiceStatusV2 = result

    override fun getRemoteData(): Single<ApiResponseWithJava<CloudStorageServiceStatusV2>> {
        return repository.api(CameraApi::class.java).queryCloudStorageServiceStatusV2(did)
    }

    /**
     * This override has an empty body, so message and code are ignored and the superclass failure
     * handling never runs from it.
     */
    override fun onFetchFailed(message: String?, code: Int?) {
        // 不走通用错误处理
    }
}
