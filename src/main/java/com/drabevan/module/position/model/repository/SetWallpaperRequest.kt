/*
 * Sends one wallpaper assignment as a form map built by WallpaperRepository.setWallpaper.
 * NetworkResource receives the emitter, and the server's string reply is passed on unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.WallpaperApi

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class SetWallpaperRequest(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                          private val repository: WallpaperRepository,
                          private val map: Map<String, String>) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(WallpaperApi::class.java).setWallpaper(map)
    }
}
