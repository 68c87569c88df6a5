/*
 * Callback adapter that queries which days have album data. On each call it creates a
 * GetAlbumDataExistListRequest bound to the received emitter, forwarding time bounds, device id,
 * type and filter sets, and optional face and event filters.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.aqara.album.entity.AlbumDataExistEntity

import io.reactivex.FlowableEmitter

/**
 * The constructor's parameter order differs from the emitter's, so the call below lists the
 * arguments explicitly in the request's order. faceIdArray and eventIdList may be null and are
 * forwarded as null.
 */
internal class GetAlbumDataExistListEmitter(private val startTime: Long,
                                            private val repository: CameraAlbumRepository,
                                            private val did: String,
                                            private val videoTypeList: Set<Int>,
                                            private val filterTypeList: Set<Int>,
                                            private val faceIdArray: LongArray?,
                                            private val eventIdList: List<String>?,
                                            private val endTime: Long
) : (FlowableEmitter<ApiResponseWithJava<List<AlbumDataExistEntity>>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<List<AlbumDataExistEntity>>>) {
        GetAlbumDataExistListRequest(
            it,
            startTime,
            repository,
            did,
            videoTypeList,
            filterTypeList,
            faceIdArray,
            eventIdList,
            endTime
        )
    }

}
