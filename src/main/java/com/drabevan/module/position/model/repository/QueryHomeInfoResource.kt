/*
 * Requests one page of home information, starting at startIndex with pageSize entries, and returns
 * the raw string reply unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryHomeInfoResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                            private val repository: PositionRepository,
                            private val startIndex: Int,
                            private val pageSize: Int) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String) = result

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The query map comes from repository.getQueryMap, so the paging parameters' names and
        // format are set there, not here.
        return api(repository, PositionApi::class.java).queryHomeInfo(repository.getQueryMap(startIndex, pageSize))
    }

}
