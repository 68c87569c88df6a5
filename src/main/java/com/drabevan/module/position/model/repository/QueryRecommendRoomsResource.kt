/*
 * Requests recommended rooms for one subjectId and turns the String payload into
 * RecommendRoomsEntity objects. The NetworkResource type parameters pair that emitted list with
 * the raw String the API returns.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.json.toList
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryRecommendRoomsResource(
        emitter: FlowableEmitter<ApiResponseWithJava<List<RecommendRoomsEntity>>>,
        private val repository: PositionRepository,
        private val subjectId: String
) : NetworkResource<List<RecommendRoomsEntity>, String>(emitter) {

    override fun processResponse(result: String): List<RecommendRoomsEntity> {
        // The raw payload is parsed here with the shared toList JSON helper, so the API call
        // itself returns plain text.
        return result.toList(RecommendRoomsEntity::class.java)
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return api(repository, PositionApi::class.java)
                .queryRecommendRooms("101.1", subjectId)
    }

}
