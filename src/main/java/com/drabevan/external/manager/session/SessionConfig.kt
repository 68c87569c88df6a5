/*
 * Holds what a session is built from: optional user, token, app and screen-view configs, a
 * preferences name, and a weak Application reference that application unwraps, giving null once
 * collected.
 */
package com.drabevan.external.manager.session

import android.app.Application
import java.lang.ref.WeakReference

data class SessionConfig(
    var iSessionUserInfo: ISessionUserInfo? = null,
    var iSessionTokenConfig: ISessionTokenConfig? = null,
    var iSessionAppConfig: ISessionAppConfig? = null,
    var iSessionScreenView: ISessionScreenView? = null,
    var configName: String? = "",
    var applicationWeakReference: WeakReference<Application>? = null
) {
    /**
     * 获取Application
     */
    val application: Application?
        get() {
            return applicationWeakReference?.get()
        }
}
