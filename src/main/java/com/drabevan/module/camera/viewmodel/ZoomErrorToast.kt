/*
 * Shows a short toast with the result's message through the application context, but only when the
 * result is an error; a success shows nothing.
 */
package com.drabevan.module.camera.viewmodel

import android.widget.Toast
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.http.ApiResponseWithJava

internal suspend fun showZoomError(result: ApiResponseWithJava<String>) {
    if (result.isError) {
        Toast.makeText(app, result.message, Toast.LENGTH_SHORT).show()
    }
}
