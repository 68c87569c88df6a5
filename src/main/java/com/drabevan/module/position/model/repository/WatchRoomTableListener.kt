/*
 * Adapts the constructor of WatchRoomTableResource into a function that takes an emitter. Calling
 * it builds a resource from the stored refresh flag, repository, home id and query map, and
 * discards the reference.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqara.position.architecture.vo.PositionDbEntity

import io.reactivex.FlowableEmitter

internal class WatchRoomTableListener(
    private val isForceRefresh: Boolean,
    private val repository: PositionRepository,
    private val homeId: String,
    private val map: Map<String, String>
) : (FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>) -> Unit {

    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>) {
        WatchRoomTableResource(it, isForceRefresh, repository, homeId, map)
    }
}
