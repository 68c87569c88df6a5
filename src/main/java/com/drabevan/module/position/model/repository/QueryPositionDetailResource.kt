/*
 * Fetches position details as a PositionDbEntity list through PositionApi. The raw and emitted
 * types are the same, so processResponse passes the list through.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.evririo.aqara.position.architecture.vo.PositionDbEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryPositionDetailResource(
    emitter: FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>,
    private val repository: PositionRepository,
    private val builder: StringBuilder
) : NetworkResource<List<PositionDbEntity>, List<PositionDbEntity>>(emitter) {

    override fun processResponse(result: List<PositionDbEntity>): List<PositionDbEntity> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<PositionDbEntity>>> {
        // The shared StringBuilder is turned into text only here, so anything appended to it
        // before this call becomes part of the request.
        return api(repository, PositionApi::class.java).queryPositionDetails(builder.toString())
    }

}
