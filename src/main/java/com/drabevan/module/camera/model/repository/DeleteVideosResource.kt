/*
 * Deletes videos by forwarding a parameter map that the caller builds to CameraApi.deleteVideos.
 * The returned string payload is passed through unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class DeleteVideosResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CameraRepository,
    private val params: HashMap<String, Any>,
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String = result

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // params goes to the API exactly as given, and nothing here adds or checks entries, so the
        // caller decides every key and value.
        return repository.api(CameraApi::class.java).deleteVideos(params)
    }
}
