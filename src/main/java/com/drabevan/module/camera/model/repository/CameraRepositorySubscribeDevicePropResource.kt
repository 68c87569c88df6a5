/*
 * Subscribes to device properties through CameraApi.subscribeDeviceProp with a single AttrData
 * that puts attrs in its first argument, and passes the String response through unchanged. Like
 * the Attr variant, it has an empty onFetchFailed.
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

class CameraRepositorySubscribeDevicePropResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                                                  private val attrs: List<String>,
                                                  private val did: String,
                                                  private val repository: CameraRepository)
    : NetworkResource<String, String>(emitter) {

    override fun processResponse(response: String): String {
        return response
    }

    /**
     * Empty with no super call, so a failed subscription is dropped without any handling from the
     * base class.
     */
    override fun onFetchFailed(message: String?,code: Int?) {
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The body always holds exactly one AttrData, with attrs first, null second and did third.
        // The Attr variant instead passes null first, attrs second and an extra fourth argument of
        // 1.
        val requestEntity= SubscribeDeviceAttrEntity(listOf(AttrData(attrs, null, did)))

        return repository.api(CameraApi::class.java).subscribeDeviceProp(requestEntity)
    }
}
