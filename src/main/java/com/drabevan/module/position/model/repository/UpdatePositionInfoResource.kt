/*
 * Updates a position remotely by sending the map to updatePosition. Because shouldCacheToDB
 * returns true, it also writes positionId and positionName to the local table. The two steps use
 * different inputs, so the map and the name must describe the same change.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class UpdatePositionInfoResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: PositionRepository,
    private val positionId: String,
    private val positionName: String,
    private val map: HashMap<String, String>
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return api(repository, PositionApi::class.java)
            .updatePosition(map)
    }

    override fun shouldCacheToDB(): Boolean {
        return true
    }

    /**
     * The reply string is not used here. Only the constructor values positionId and positionName
     * are stored.
     */
    override fun saveRemoteResult(item: String) {
        repository.updatePositionDB(positionId, positionName)
    }
}
