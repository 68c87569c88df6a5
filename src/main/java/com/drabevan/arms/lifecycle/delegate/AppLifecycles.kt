package com.drabevan.arms.lifecycle.delegate

import android.app.Application
import android.content.Context

/**
 * Application-level callbacks that configurations contribute and AppDelegate's injectors forward.
 */
interface AppLifecycles {
    fun attachBaseContext(base: Context)

    fun onCreate(application: Application)

    fun onTerminate(application: Application)
}
