/*
 * Fetches tip data for one device from CameraApi.queryAssetTips and hands the
 * CloudStorageServiceStatusV2 result back through NetworkResource unchanged. processResponse is an
 * identity mapping, and the onFetchFailed override has an empty body.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CameraRepositoryQueryTipsResource(emitter: FlowableEmitter<ApiResponseWithJava<CloudStorageServiceStatusV2>>, private val repository: CameraRepository,private val did:String)
    : NetworkResource<CloudStorageServiceStatusV2, CloudStorageServiceStatusV2>(emitter) {

    override fun processResponse(response: CloudStorageServiceStatusV2): CloudStorageServiceStatusV2 {
        return response
    }

    /**
     * Does not call super, so none of the base class failure handling runs for this request.
     */
    override fun onFetchFailed(message: String?,code: Int?) {
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<CloudStorageServiceStatusV2>> {
        return repository.api(CameraApi::class.java).queryAssetTips(did)
    }
}
