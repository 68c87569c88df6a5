/*
 * Builds the request that moves the listed device ids into one position. getRemoteData supplies
 * the call, and processResponse returns the server's string unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.request.ChangeDevicePosBody
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class ChangeDevicePositionResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                                   private val repository: PositionRepository,
                                   private val positionId: String,
                                   private val dids: List<String>) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String) = result

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // toMutableList gives the request body its own copy of the ids, so the caller's list is
        // not shared with the request.
        return api(repository, PositionApi::class.java)
                .changeDevicePosition(ChangeDevicePosBody(positionId, dids.toMutableList()))
    }

}
