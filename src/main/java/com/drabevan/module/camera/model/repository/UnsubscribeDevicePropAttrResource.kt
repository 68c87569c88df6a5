/*
 * Sends an unsubscribe request that names resources by id rather than by attribute, reusing the
 * subscribe entity type, and passes the String payload back unchanged.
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

class UnsubscribeDevicePropAttrResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val attrs: List<String>,
    private val did: String,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The constructor's attrs list goes into resourceIds while attrs is set to null and
        // byResourceId to 1; e.g. ["r1"] with did "d1" yields AttrData(attrs=null,
        // resourceIds=["r1"], byResourceId=1, subjectId="d1").
        val subscribeDeviceAttrEntity = SubscribeDeviceAttrEntity(
            listOf(
                AttrData(
                    attrs = null,
                    resourceIds = attrs,
                    byResourceId = 1,
                    subjectId = did
                )
            )
        )
        // Uses the same unsubscribeDeviceProp endpoint as UnsubscribeDevicePropResource, so only
        // the entity fields tell the two requests apart.
        return repository.api(CameraApi::class.java).unsubscribeDeviceProp(subscribeDeviceAttrEntity)
    }

    override fun onFetchFailed(message: String?, code: Int?) {
        // Fetch failures are ignored.
    }

}
