/*
 * Fetches the positions that the given devices belong to and returns the list unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.result.Position
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import kotlin.jvm.internal.Ref

class FetchDevicePosInfoResource(emitter: FlowableEmitter<ApiResponseWithJava<List<Position>>>,
                                 private val repository: PositionRepository,
                                 private val dids: Ref.ObjectRef<String>) : NetworkResource<List<Position>, List<Position>>(emitter) {
    override fun processResponse(result: List<Position>) = result

    /**
     * dids is a Ref.ObjectRef, so its element is read when getRemoteData runs, not when the
     * resource is built; whatever the reference holds at that moment is what gets sent.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<List<Position>>>
        = api(repository, PositionApi::class.java).fetchDevicePosInfo(dids.element)

}
