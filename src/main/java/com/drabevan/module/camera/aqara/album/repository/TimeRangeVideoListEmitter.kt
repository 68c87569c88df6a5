/*
 * Adapts a Flowable creation callback to TimeRangeVideoListResource: it holds every query value,
 * among them the time window, paging, filter types, AI tags, face ids, event ids and the reversed
 * value, and on each invocation builds a resource with the emitter it receives.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GallerySetData
import io.reactivex.FlowableEmitter

internal class TimeRangeVideoListEmitter(
    private val model: String,
    private val videoTypeList: Set<Int>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val startTime: Long,
    private val endTime: Long,
    private val startIndex: Int,
    private val pageSize: Int,
    private val filterTypeList: Set<Int>,
    private val aiTagList: Set<String>,
    private val faceIdArray: LongArray?,
    private val eventIdList: List<String>?,
    private val reversed: Int
) :
    Function1<FlowableEmitter<ApiResponseWithJava<GallerySetData>>, Unit> {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<GallerySetData>>) {
        // The arguments are passed by position in the resource's constructor order, so adding or
        // reordering a parameter means changing both classes together.
        TimeRangeVideoListResource(
            it,
            model,
            videoTypeList,
            repository,
            did,
            startTime,
            endTime,
            startIndex,
            pageSize,
            filterTypeList,
            aiTagList,
            faceIdArray,
            eventIdList,
            reversed


        )
    }

}
