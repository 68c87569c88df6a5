/*
 * Lets a Flowable creation callback start a RemoteVideoListResource: each invocation builds a new
 * resource from the stored model, type set, repository, device id and start index, plus the
 * emitter it receives.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GallerySetData
import io.reactivex.FlowableEmitter

internal class RemoteVideoListEmitter(
    private val model: String,
    private val videoTypeList: Set<Int>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val startIndex: Int
) :
    Function1<FlowableEmitter<ApiResponseWithJava<GallerySetData>>, Unit> {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<GallerySetData>>) {
        // The resource is not stored, so its results can only reach subscribers through the
        // emitter given to it.
        RemoteVideoListResource(
            it,
            model,
            videoTypeList,
            repository,
            did,
            startIndex

        )
    }

}
