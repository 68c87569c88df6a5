package com.drabevan.arms.lifecycle.delegate

import android.app.Application

/**
 * The Application held by AppManager (Java callers: AppManagerKt.getApp()).
 */
val app: Application
    get() = AppManager.getInstance().app
