/*
 * Makes the same request as CameraRepositoryReadResourceDirectResource: did and attrs go to
 * CameraApi.readResourceDirect, and the String response passes through unchanged. The one
 * difference is an empty onFetchFailed override.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.ReadResourceDirectRequestEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CameraRepositoryReadResourceDirectWithoutToastResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                                                 private val did: String,
                                                 private val attrs: List<String>,
                                                 private val repository: CameraRepository)
    : NetworkResource<String, String>(emitter) {

    override fun processResponse(response: String): String {
        return response
    }

    /**
     * Empty and without a super call. This is the only difference from the plain direct-read
     * resource: failures stop here instead of reaching the base class handling.
     */
    override fun onFetchFailed(message: String?,code: Int?) {
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val requestEntity=ReadResourceDirectRequestEntity()
        requestEntity.did = did
        requestEntity.attrs = attrs
        return repository.api(CameraApi::class.java).readResourceDirect(requestEntity)
    }
}
