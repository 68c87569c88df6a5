/*
 * Sends a map of query parameters to queryRoomsInfo and emits the server's String reply untouched,
 * leaving any parsing to whoever subscribes.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryRoomsInfoResource(
        emitter: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: PositionRepository,
        private val map: Map<String, String>
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The map is held by reference, so its contents at the moment getRemoteData runs form the
        // request.
        return api(repository, PositionApi::class.java)
                .queryRoomsInfo(map)
    }

}
