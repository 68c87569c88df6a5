package com.drabevan.arms.lifecycle.delegate

import android.app.Application

/**
 * Function form of [app]; it lives in its own file so its JVM name does not clash with the property getter.
 */
fun getApp(): Application = AppManager.getInstance().app
