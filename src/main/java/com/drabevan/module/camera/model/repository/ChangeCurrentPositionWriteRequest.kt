/*
 * Writes a position string to a device as a resource through writeResource and returns the
 * server's string unchanged. Error code 100 is caught the same way ChangeCurrentPositionRequest
 * catches it.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class ChangeCurrentPositionWriteRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val posStr: String,
    private val repository: CameraRepository
) :
    NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CameraApi::class.java)
            .writeResource(WriteResourceRequestEntity().apply {
                subjectId = did
                writeResRequestData = mapOf<String, String>("ptz_position" to posStr)
            })

    }

    override fun onFetchFailed(message: String?, errorCode: Int?) {
        // Code 100 gets the toast and skips super; every other code, null included, uses the base
        // handling.
        when (errorCode) {
            100 -> {
                AppUtils.makeText(getApp(), getApp().getString(R.string.vidicon_camera_ptz_available_tip))
            }
            else -> super.onFetchFailed(message, errorCode)
        }
    }
}
