/*
 * Posts a cruise parameter map built by the caller to createOrUpdateCruiseItem and returns the
 * string result unchanged; the keys and values are not checked here.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class CreateOrUpdateCruiseRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CameraRepository,
    private val params: HashMap<String, Any>,
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The map is handed over as given, and this class adds no keys of its own.
        return repository.api(CameraApi::class.java).createOrUpdateCruiseItem(params)
    }
}
