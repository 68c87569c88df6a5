/*
 * Holds the process-wide router settings (the tablet flag and the pad container path), which
 * TabletInterceptor reads on every navigation, and starts ARouter with them.
 */
package com.drabevan.module.router

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter

class LumiRouterManager private constructor() {
    private var app: Application? = null
    var isTablet: Boolean = false
    var path: String? = null


    fun init(
        app: Application,
        isTablet: Boolean = false,
        path: String? = null,
    ) {
        this.app = app
        this.isTablet = isTablet
        this.path = path
        // The fields are stored before ARouter starts, so any navigation after this call sees
        // these settings.
        ARouter.init(app)
    }

    fun init(application: Application) {
        init(application, false, null)
    }

    companion object {

        var defaultPath = ""

        @JvmStatic
        val instance: LumiRouterManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LumiRouterManager() }
    }
}
