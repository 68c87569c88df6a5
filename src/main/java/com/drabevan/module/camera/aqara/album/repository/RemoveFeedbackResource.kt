/*
 * Deletes a single feedback record by id through CameraAlbumApi.removeFeedback and returns the
 * server's String result unchanged.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import java.util.HashMap

class RemoveFeedbackResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                             private val feedbackId: String,
                             private val repository: CameraAlbumRepository) :
    NetworkResource<String, String>(emitter) {

    override fun processResponse(type: String): String {
        return type
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The request body is a map with the single key "feedbackId", holding the String given at
        // construction with no check that it is non-empty.
        val map = HashMap<String, Any>()
        map.put("feedbackId", feedbackId)
        return repository.api(CameraAlbumApi::class.java).removeFeedback(map)
    }

}
