/*
 * Sends the whole attribute map as one writeResource request for a subject and returns the String
 * payload; it matches WriteResourceResource except for the empty onFetchFailed override.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class WriteResourceNoToastServerErrorResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val attrsMap: Map<String, Any>,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val writePointValueRequestEntity = WriteResourceRequestEntity()
        writePointValueRequestEntity.subjectId = did
        // The map is assigned as a whole, unlike WritePointValueResource, which splits entries
        // into separate beans, and its values may be of any type.
        writePointValueRequestEntity.writeResRequestData = attrsMap

        return repository.api(CameraApi::class.java).writeResource(writePointValueRequestEntity)
    }

    /**
     * Overriding with an empty body replaces the base failure handling that WriteResourceResource
     * inherits.
     */
    override fun onFetchFailed(message: String?, code: Int?) {
        // Fetch failures are ignored.
    }

}
