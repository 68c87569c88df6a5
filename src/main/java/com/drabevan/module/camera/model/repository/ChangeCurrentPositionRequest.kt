/*
 * Moves a camera to a stored position chosen by id through changeCurrentPosition and returns the
 * raw string result, but replaces the default failure handling for one error code.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class ChangeCurrentPositionRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CameraRepository,
    private val posId: Int, private val did: String
) :
    NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {

        return repository.api(CameraApi::class.java).changeCurrentPosition(posId, did)

    }
    override fun onFetchFailed(message: String?, errorCode: Int?) {
        // Code 100 shows the resource string as a toast instead of the base handling; any other
        // code, null included, goes to super, so 100 only toasts while 500 falls through.
        when (errorCode) {
            100 -> {
                AppUtils.makeText(getApp(), getApp().getString(R.string.vidicon_camera_ptz_available_tip))
            }
            else -> super.onFetchFailed(message, errorCode)
        }
    }
}
