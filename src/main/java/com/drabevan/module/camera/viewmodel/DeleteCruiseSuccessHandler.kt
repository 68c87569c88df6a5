/*
 * Success callback that ignores the response it receives and has no side effects.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava

internal object DeleteCruiseSuccessHandler : (ApiResponseWithJava<String>) -> Unit {
    override fun invoke(response: ApiResponseWithJava<String>) {}
}
