/*
 * Adapts a feedback submission into a callback that receives a FlowableEmitter of
 * ApiResponseWithJava<String>. Each invocation builds a CreateFeedbackRequest around the given
 * emitter, using the values captured at construction.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

internal class CreateFeedbackEmitter(private val desc: String,
                                     private val did: String,
                                     private val videoType: Int,
                                     private val feedbackType: Int,
                                     private val extra: String,
                                     private val triggerTime: Long,
                                     private val repository: CameraAlbumRepository) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Passes every captured value through unchanged, in the order the request's constructor
     * expects. It keeps no reference to the created request.
     */
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        CreateFeedbackRequest(it, desc, did, videoType, feedbackType, extra, triggerTime, repository)
    }

}
