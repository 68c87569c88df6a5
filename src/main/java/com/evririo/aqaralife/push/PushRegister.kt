/*
 * Push registration hooks that do no registration: preInit and register only write a debug log,
 * and both push-system calls always report false to their callback.
 */
package com.evririo.aqaralife.push

import android.content.Context
import android.util.Log

object PushRegister {

    private const val TAG = "PushRegister"

    @JvmStatic
    fun preInit(context: Context) {
        Log.d(TAG, "preInit")
    }

    @JvmStatic
    fun register(context: Context) {
        Log.d(TAG, "register")
    }

    @JvmStatic
    fun startPushSystem(result: (Boolean) -> Unit) {
        result.invoke(false)
    }

    @JvmStatic
    fun stopPushSystem(result: (Boolean) -> Unit) {
        result.invoke(false)
    }
}
