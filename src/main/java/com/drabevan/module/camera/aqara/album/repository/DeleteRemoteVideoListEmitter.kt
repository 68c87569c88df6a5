/*
 * Turns a delete of named remote videos into a callback on a FlowableEmitter of
 * ApiResponseWithJava<GallerySetData>. Invoking it constructs a DeleteRemoteVideoListRequest from
 * the emitter and the captured device id, names, model and repository.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GallerySetData

import io.reactivex.FlowableEmitter

internal class DeleteRemoteVideoListEmitter(private val did: String,
                                            private val videoList: List<String>,
                                            private val model: String,
                                            private val repository : CameraAlbumRepository
)
    : (FlowableEmitter<ApiResponseWithJava<GallerySetData>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<GallerySetData>>) {
        DeleteRemoteVideoListRequest(it, did, videoList, model, repository)
    }

}
