/*
 * Sends the whole attribute map for one subject as a single writeResource request and returns the
 * String payload unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class WriteResourceResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val attrsMap: Map<String, Any>,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    /**
     * No onFetchFailed override, so a failed fetch is handled by NetworkResource, whereas the
     * NoToastServerError variant replaces that with an empty body.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val writePointValueRequestEntity = WriteResourceRequestEntity()
        writePointValueRequestEntity.subjectId = did
        // E.g. {"power":1,"mode":"auto"} with did "d1" sends subjectId "d1" and that map unchanged
        // as writeResRequestData.
        writePointValueRequestEntity.writeResRequestData = attrsMap

        return repository.api(CameraApi::class.java).writeResource(writePointValueRequestEntity)
    }

}
