/*
 * Logs the result of subscribing to all modes at info level under the "GROUP_CAMERA" group, tagged
 * with ModeViewModel's class.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.camera.log.AppLog
import com.drabevan.external.http.ApiResponseWithJava

internal object SubscribeAllModeHandler : (ApiResponseWithJava<String>) -> Unit {
    override fun invoke(response: ApiResponseWithJava<String>) {
        // An empty response is logged as success. The last branch covers responses that report
        // neither success, empty nor error.
        if (response.isSuccess() || response.isEmpty()) {
            AppLog.i(ModeViewModel::class.java, "GROUP_CAMERA", "subscribeAllMode() isSuccess =" + response.toString())
        } else if (response.isError()) {
            AppLog.i(ModeViewModel::class.java, "GROUP_CAMERA", "subscribeAllMode() isError =" + response.toString())
        } else {
            AppLog.i(ModeViewModel::class.java, "GROUP_CAMERA", "subscribeAllMode() other =" + response.toString())
        }
    }
}
