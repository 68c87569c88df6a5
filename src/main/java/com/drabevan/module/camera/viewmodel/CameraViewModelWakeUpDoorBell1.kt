/*
 * Holds a singleton callback for a string API response that branches on whether the response is
 * still loading or has succeeded.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava

internal object CameraViewModelWakeUpDoorBell1 : (ApiResponseWithJava<String>) -> Unit {
    override fun invoke(stringApiResponseWithJava: ApiResponseWithJava<String>) {
        if (stringApiResponseWithJava.isLoading) {

        } else if (stringApiResponseWithJava.isSuccess) {

        }
    }
}
