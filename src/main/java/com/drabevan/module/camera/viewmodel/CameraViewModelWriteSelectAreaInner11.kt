/*
 * Reacts to the result of a select-area write by toasting its error message; a successful result
 * gives no feedback.
 */
package com.drabevan.module.camera.viewmodel

import android.widget.Toast
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.http.ApiResponseWithJava

internal fun CameraViewModel.writeSelectAreaInnerOnResult(writeRet: ApiResponseWithJava<String>) {
        if (writeRet.isError) {
            Toast.makeText(app, writeRet.message, Toast.LENGTH_SHORT).show()
        }
    }
