/*
 * Wraps creation of a WatchPositionTableResource in a function from the emitter to Unit. The
 * forced-refresh flag and the repository are captured up front, and the emitter is supplied later.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqara.position.architecture.vo.PositionEntity

import io.reactivex.FlowableEmitter

class WatchPositionTableLambda(
        private val isForceRefresh: Boolean,
        private val repository: PositionRepository
) : Function1<FlowableEmitter<ApiResponseWithJava<List<PositionEntity>>>, Unit> {
    override fun invoke(
            emitter: FlowableEmitter<ApiResponseWithJava<List<PositionEntity>>>
    ) {
        WatchPositionTableResource(
                emitter,
                isForceRefresh,
                repository
        )
    }
}
