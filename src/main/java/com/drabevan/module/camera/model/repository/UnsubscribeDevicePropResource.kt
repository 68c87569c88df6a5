/*
 * Sends an unsubscribe request naming attributes directly for one subject through
 * CameraApi.unsubscribeDeviceProp and returns the String payload unchanged.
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

class UnsubscribeDevicePropResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val attrs: List<String>,
    private val did: String,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Here attrs carries the list, resourceIds is null and byResourceId is not passed; e.g.
        // ["a"] with did "d1" gives AttrData(attrs=["a"], resourceIds=null, subjectId="d1") in a
        // one-element list.
        val subscribeDeviceAttrEntity = SubscribeDeviceAttrEntity(
            listOf(
                AttrData(
                    attrs = attrs,
                    resourceIds = null,
                    subjectId = did
                )
            )
        )
        // Same endpoint as the by-id variant, so changing the AttrData fields here changes which
        // kind of unsubscribe the server receives.
        return repository.api(CameraApi::class.java).unsubscribeDeviceProp(subscribeDeviceAttrEntity)
    }

    override fun onFetchFailed(message: String?, code: Int?) {
        // Fetch failures are ignored.
    }

}
