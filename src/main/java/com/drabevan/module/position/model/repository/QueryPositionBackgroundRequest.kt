/*
 * Fetches the background of one position through the WallpaperApi client taken from a
 * WallpaperRepository. WallpaperRepository.queryPositionBackground builds one instance per call
 * and hands it the emitter. processResponse passes the result on unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.WallpaperApi
import com.drabevan.module.position.model.entity.result.WallpaperEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryPositionBackgroundRequest(emitter: FlowableEmitter<ApiResponseWithJava<WallpaperEntity>>,
                                     private val repository: WallpaperRepository,
                                     private val positionId: String
) : NetworkResource<WallpaperEntity, WallpaperEntity>(emitter) {

    override fun processResponse(result: WallpaperEntity): WallpaperEntity {
        return result
    }

    /**
     * A new Single is built for the given positionId each time this is called.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<WallpaperEntity>> {
        return repository.api(WallpaperApi::class.java).queryPositionBackground(positionId)
    }
}
