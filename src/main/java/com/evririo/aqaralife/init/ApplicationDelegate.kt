/*
 * Application lifecycle hooks for attach, create, terminate and configuration change; each body is
 * empty, so calling them has no effect.
 */
package com.evririo.aqaralife.init

import android.content.Context
import android.content.res.Configuration

object ApplicationDelegate {
    fun attachBaseContext(base: Context) {

    }

    fun onCreate() {

    }
    fun onTerminate() {

    }
    fun onConfigurationChanged(newConfig: Configuration) {

    }
}
