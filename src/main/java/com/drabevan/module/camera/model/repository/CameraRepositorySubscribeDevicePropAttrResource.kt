/*
 * Subscribes to device properties through CameraApi.subscribeDeviceProp, sending one AttrData
 * built from attrs and did, and passes the String response through unchanged. Its onFetchFailed
 * override is empty, so failures get no handling here.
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

class CameraRepositorySubscribeDevicePropAttrResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                                                  private val attrs: List<String>,
                                                  private val did: String,
                                                  private val repository: CameraRepository)
    : NetworkResource<String, String>(emitter) {

    override fun processResponse(response: String): String {
        return response
    }

    /**
     * No super call, so NetworkResource failure handling is skipped.
     */
    override fun onFetchFailed(message: String?,code: Int?) {
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Compared with CameraRepositorySubscribeDevicePropResource, attrs moves to the second
        // AttrData argument, the first is left null and a fourth argument of 1 is added. The body
        // always holds exactly one AttrData.
        val requestEntity= SubscribeDeviceAttrEntity(listOf(AttrData(null, attrs, did, 1)))
        return repository.api(CameraApi::class.java).subscribeDeviceProp(requestEntity)
    }
}
