/*
 * Holds a singleton callback for a string API response that branches on success, on error, or on
 * any other state.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava

/**
 * ## subscribeDeviceProp — result callback.
 */
internal object CameraViewModelSubscribeDeviceProp1 : (ApiResponseWithJava<String>) -> Unit {
    override fun invoke(resultData: ApiResponseWithJava<String>) {
        if (resultData.isSuccess) {

        } else if (resultData.isError) {

        } else {

        }
    }
}
