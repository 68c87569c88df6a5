/*
 * Sends a batch of SetWallpaperBody items through the WallpaperApi client of a
 * WallpaperRepository, as a single call. NetworkResource receives the emitter, and the server's
 * string reply is passed on unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.WallpaperApi
import com.drabevan.module.position.model.entity.request.SetWallpaperBody

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class SetWallpapersRequest(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                           private val repository: WallpaperRepository,
                           private val bodys: List<SetWallpaperBody>) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The whole list goes out in one call rather than one call per body.
        return repository.api(WallpaperApi::class.java).setWallpapers(bodys)
    }
}
