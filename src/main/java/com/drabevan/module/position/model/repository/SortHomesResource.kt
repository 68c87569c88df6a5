/*
 * Submits a SortRoomsBody to the sortRooms endpoint and emits the String reply unchanged. The body
 * is built by the caller and sent as is.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.request.SortRoomsBody

import io.reactivex.FlowableEmitter
import io.reactivex.Single

/**
 * 家庭重新排序
 */
class SortHomesResource(
        emitter: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: PositionRepository,
        private val sortRoomsBody: SortRoomsBody
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The whole ordering comes from sortRoomsBody, and this class adds nothing to it before
        // sending.
        return api(repository, PositionApi::class.java).sortRooms(sortRoomsBody)
    }

}
