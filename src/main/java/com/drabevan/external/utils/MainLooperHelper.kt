/*
 * Runs runnables on the main thread by posting them, at once or after a delay, to one Handler
 * bound to the main looper; the instance comes from the companion's SingletonHolder.
 */
package com.drabevan.external.utils

import android.os.Handler
import android.os.Looper
import com.drabevan.arms.utils.SingletonHolder

/**
 * Main looper 工具类
 */
class MainLooperHelper private constructor() {

    private var mHandler: Handler = Handler(Looper.getMainLooper())

    fun runOnMainThread(runnable: Runnable) {
        mHandler.post(runnable)
    }

    fun runOnMainThread(runnable: Runnable, delayMillis: Long) {
        mHandler.postDelayed(runnable, delayMillis)
    }

    companion object : SingletonHolder<MainLooperHelper>({ MainLooperHelper() })
}
