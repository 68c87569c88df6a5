/*
 * Switches a device's security-event linkage on or off through changeSecurityEventEnableState and
 * returns the server's string unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class ChangeSecurityGuardRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val enable: Boolean,
    private val repository: CameraRepository
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CameraApi::class.java).changeSecurityEventEnableState(HashMap<String, Any>().apply {
            // The device id goes under observerSubjectId.
            put("observerSubjectId", did)
            // The flag is sent as an integer, not a boolean: enable true gives linkState 1, and
            // false gives 0.
            put("linkState", if (enable) 1 else 0)
        })
    }
}
