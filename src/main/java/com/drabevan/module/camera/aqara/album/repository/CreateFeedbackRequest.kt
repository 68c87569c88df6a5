/*
 * Submits user feedback as a NetworkResource whose remote call and final result are both String.
 * getRemoteData packs the constructor values into a FeedbackRequestBody and sends it through the
 * album API obtained from the repository. processResponse hands the server's String back
 * untouched.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.FeedbackRequestBody

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CreateFeedbackRequest(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                            private val desc: String,
                            private val did: String,
                            private val videoType: Int,
                            private val feedbackType: Int,
                            private val extra: String,
                            private val triggerTime: Long,
                            private val repository: CameraAlbumRepository
                            ) : NetworkResource<String, String>(emitter) {
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Only videoType is turned into its decimal text, so 2 becomes "2". feedbackType and
        // triggerTime keep their numeric types.
        val body = FeedbackRequestBody(desc, did, videoType.toString(), feedbackType, extra, triggerTime)
        return repository.api(CameraAlbumApi::class.java).createNewFeedback(body)
    }

    /**
     * Identity mapping: the String payload from the response is the emitted result.
     */
    override fun processResponse(result: String): String {
        return result
    }
}
