/*
 * Sends a timezone update for a position to updatePositionTimezone as a HashMap of parameters and
 * emits the String reply unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class UpdatePositionTimezoneResource(
        emitter: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: PositionRepository,
        private val map: HashMap<String, String>
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // All request fields come from the map built by the caller, and this class adds none.
        return api(repository, PositionApi::class.java)
                .updatePositionTimezone(map)
    }

}
