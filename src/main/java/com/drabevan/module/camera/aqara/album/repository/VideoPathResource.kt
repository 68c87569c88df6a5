/*
 * Looks up a single video string for a device by trigger time and video type through the album
 * API, and returns the API's string unchanged as the resource result.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class VideoPathResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val triggerTime: Long,
    private val videoType: Int
) :
    NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The device id, triggerTime and videoType are passed in that order; no time window or
        // paging applies to this lookup.
        return repository.api(CameraAlbumApi::class.java)
            .getVideoItem(did, triggerTime, videoType)
    }

}
