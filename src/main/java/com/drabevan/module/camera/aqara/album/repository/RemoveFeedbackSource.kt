/*
 * Turns RemoveFeedbackResource into a function of the emitter: each invoke builds one resource
 * from the stored feedbackId and repository and keeps no reference to it.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

class RemoveFeedbackSource(private val feedbackId: String,
                           private val repository: CameraAlbumRepository) :
    (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {

    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
            RemoveFeedbackResource(emitter,  feedbackId, repository)
    }

}
