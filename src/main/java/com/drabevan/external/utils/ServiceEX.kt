/*
 * Starts services and foreground state with an Android 12 (S) guard. On S and above, the call goes
 * ahead only while AppUtils reports the app in the foreground; otherwise it is logged and skipped.
 * Below S it always goes ahead.
 */
package com.drabevan.external.utils

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.os.BuildCompat
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.log.Logs

/*
Android12  不允许APP退到后台后通过startForegroundService（）启动服务？
 */

//兼容安全开启前台服务
fun Service.startForegroundSafe(id: Int, notification: Notification, foregroundServiceType: Int = 0) {
    if (BuildCompat.isAtLeastS()) {
        if (AppUtils.isAppForeground(this)) {
            // From S on, the typed overload is used; foregroundServiceType defaults to 0.
            startForeground(id, notification, foregroundServiceType)
        } else {
            Logs.d("not allowed to start foreground services from the background. $this")
        }
    } else {
        startForeground(id, notification)
    }
}

//兼容安全开启服务
fun Context.startServiceSafe(service: Intent) {
    if (AppUtils.isAppForeground(this).not() &&
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    ) {
        Logs.d("not allowed to start foreground services from the background. $service")
        return
    }
    startForegroundService(service)
}
