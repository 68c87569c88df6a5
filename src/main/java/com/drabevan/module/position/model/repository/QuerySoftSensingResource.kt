/*
 * Queries the soft sensing data of a single position by positionId and emits the raw String reply
 * without parsing it.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QuerySoftSensingResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: PositionRepository,
    private val positionId: String
) : NetworkResource<String, String>(emitter) {

    /**
     * Identity step: the raw and emitted types are both String, so nothing is decoded here.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return api(repository, PositionApi::class.java)
            .querySoftSensing(positionId)
    }

}
