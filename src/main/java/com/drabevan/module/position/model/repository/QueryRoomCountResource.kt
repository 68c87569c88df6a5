/*
 * Asks PositionApi for the room count of one position, sending positionId and count as given. The
 * RoomCountEntity answer is both the raw and the emitted type, so processResponse returns it
 * unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.result.RoomCountEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryRoomCountResource(
    emitter: FlowableEmitter<ApiResponseWithJava<RoomCountEntity>>,
    private val repository: PositionRepository,
    private val positionId: String,
    private val count: Int
) : NetworkResource<RoomCountEntity, RoomCountEntity>(emitter) {

    override fun processResponse(result: RoomCountEntity): RoomCountEntity {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<RoomCountEntity>> {
        // count is forwarded without any range check here.
        return api(repository, PositionApi::class.java).queryRoomCount(positionId, count)
    }
}
