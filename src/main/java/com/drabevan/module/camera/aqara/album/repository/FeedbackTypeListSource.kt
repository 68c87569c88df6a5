/*
 * Adapts FeedbackTypeListResource to a function that takes the emitter: each invoke builds a new
 * resource for the emitter it is given, using the videoType and repository fixed at construction.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.aqara.album.entity.FeedbackTypeListRespondEntity
import io.reactivex.FlowableEmitter

class FeedbackTypeListSource constructor(
    private val videoType: Int,
    private val repository: CameraAlbumRepository) :
    (FlowableEmitter<ApiResponseWithJava<FeedbackTypeListRespondEntity>>) -> Unit {

    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<FeedbackTypeListRespondEntity>>) {
        FeedbackTypeListResource(emitter,videoType, repository)
    }
}
