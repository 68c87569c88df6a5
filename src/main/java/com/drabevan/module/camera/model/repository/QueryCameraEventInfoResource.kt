/*
 * Fetches a TimelineEventInfoList for observerSubjectId between startTime and endTime. scrollId
 * and size are forwarded exactly as given, and the list comes back unchanged through
 * processResponse.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfoList
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class QueryCameraEventInfoResource(
    emitter: FlowableEmitter<ApiResponseWithJava<TimelineEventInfoList>>,
    private val repository: CameraRepository,
    private val observerSubjectId: String,
    private val startTime: Long,
    private val endTime: Long,
    private val scrollId: String?,
    private val size: Int
) : NetworkResource<TimelineEventInfoList, TimelineEventInfoList>(emitter) {
    /**
     * This is an identity mapping, so the list is emitted as the server sent it.
     */
    override fun processResponse(result: TimelineEventInfoList): TimelineEventInfoList {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<TimelineEventInfoList>> {
        // Arguments go in a fixed order: subject, start, end, scrollId, size. scrollId may be null
        // and is passed as null. Nothing here checks that startTime is not after endTime or that
        // size is positive.
        return repository.api(CameraApi::class.java).queryCameraEventInfo(
            observerSubjectId,
            startTime,
            endTime,
            scrollId,
            size,
        )
    }
}
