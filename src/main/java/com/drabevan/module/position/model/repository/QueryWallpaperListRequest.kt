/*
 * Fetches the full wallpaper list through the WallpaperApi client of a WallpaperRepository. The
 * emitter is handed to NetworkResource, and the list is passed on unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.WallpaperApi
import com.drabevan.module.position.model.entity.result.WallpaperBean

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryWallpaperListRequest(emitter: FlowableEmitter<ApiResponseWithJava<List<WallpaperBean>>>,
                                private val repository: WallpaperRepository) : NetworkResource<List<WallpaperBean>, List<WallpaperBean>>(emitter) {

    override fun processResponse(result: List<WallpaperBean>): List<WallpaperBean> {
        return result
    }

    /**
     * This request takes no parameters; each call builds a fresh Single.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<List<WallpaperBean>>> {
        return repository.api(WallpaperApi::class.java).queryWallpaperList()
    }
}
