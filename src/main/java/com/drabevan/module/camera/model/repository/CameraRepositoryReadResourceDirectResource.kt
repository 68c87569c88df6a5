/*
 * Reads the listed attributes directly from a device through CameraApi.readResourceDirect and
 * passes the raw String response through unchanged. Unlike the WithoutToast variant, it does not
 * override onFetchFailed, so failures go to the NetworkResource base class.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.ReadResourceDirectRequestEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CameraRepositoryReadResourceDirectResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                                                 private val did: String,
                                                 private val attrs: List<String>,
                                                 private val repository: CameraRepository)
    : NetworkResource<String, String>(emitter) {

    override fun processResponse(response: String): String {
        return response
    }

    /**
     * A fresh ReadResourceDirectRequestEntity is built on each call, with did as the device and
     * attrs as the attribute list.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val requestEntity=ReadResourceDirectRequestEntity()
        requestEntity.did = did
        requestEntity.attrs = attrs
        return repository.api(CameraApi::class.java).readResourceDirect(requestEntity)
    }
}
