/*
 * Callback for the result of running a cruise task that does nothing.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava

internal object RunCruiseTaskHandler : (ApiResponseWithJava<String>) -> Unit {
    override fun invoke(response: ApiResponseWithJava<String>) {
        // Both branches are empty, so no outcome has an effect.
        if (response.isSuccess()) {
        } else if (response.isError()) {
        }
    }
}
