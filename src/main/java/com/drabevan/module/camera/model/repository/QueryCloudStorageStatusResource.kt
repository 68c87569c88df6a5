/*
 * Queries the cloud storage status for device did through CameraApi.queryCloudStorageStatus. The
 * reply is returned as a CloudLengthResultEntity without mapping. Failures are kept from the
 * inherited error handling.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryCloudStorageStatusResource(
    emitter: FlowableEmitter<ApiResponseWithJava<CloudLengthResultEntity>>,
    private val repository: CameraRepository,
    private val did: String
) : NetworkResource<CloudLengthResultEntity, CloudLengthResultEntity>(emitter) {
    override fun processResponse(result: CloudLengthResultEntity): CloudLengthResultEntity = result

    override fun getRemoteData(): Single<ApiResponseWithJava<CloudLengthResultEntity>> {
        return repository.api(CameraApi::class.java).queryCloudStorageStatus(did)
    }

    /**
     * This override does nothing, so neither message nor code is used and the superclass handler
     * is not invoked here.
     */
    override fun onFetchFailed(message: String?, code: Int?) {
        // 不走通用错误处理
    }
}
