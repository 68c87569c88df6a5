/*
 * Builds a subscription request for a list of attributes on one subject and sends it through
 * CameraApi.subscribeDeviceProp, with the NetworkResource base receiving the emitter and the
 * resulting Single.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.AttrData
import com.drabevan.module.camera.model.entity.SubscribeDeviceAttrEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class SubscribeDevicePropAttrResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val attrs: List<String>,
    private val did: String,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {

    /**
     * The String payload is passed on as is, so input and output types stay the same.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Example: attrs ["a","b"] and did "d1" give a single-element list holding
        // AttrData(attrs=["a","b"], subjectId="d1"), and an empty attrs list is sent as an empty
        // list.
        val subscribeDeviceAttrEntity = SubscribeDeviceAttrEntity(
            listOf(
                AttrData(
                    attrs = attrs,
                    subjectId = did
                )
            )
        )
        return repository.api(CameraApi::class.java).subscribeDeviceProp(subscribeDeviceAttrEntity)
    }

    override fun onFetchFailed(message: String?, code: Int?) {
        // Fetch failures are ignored.
    }

}
