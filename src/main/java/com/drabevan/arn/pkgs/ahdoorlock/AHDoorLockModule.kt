/*
 * Exposes door-lock operations to JavaScript by unpacking a ReadableMap and passing its fields to
 * AHDoorLockHelper. Each call keys on did and model, and null strings become "". The two
 * password-timestamp methods run synchronously on the JS thread, while controlLockState is
 * asynchronous and settles its Promise through one of three callbacks.
 */
package com.drabevan.arn.pkgs.ahdoorlock

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class AHDoorLockModule(var reactContext: ReactApplicationContext) : BaseJavaModule() {
    companion object {
        const val MODULE_NAME = "AHDoorLock"
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun setPwdEffectiveTimestamp(param: ReadableMap) {
        val did = param.getString("did") ?: ""
        val model = param.getString("model") ?: ""
        // A null duration becomes 0; otherwise the string must be a plain integer, so "3600" gives
        // 3600L and "1.5" throws NumberFormatException.
        val duration = param.getString("duration")?.toLong() ?: 0L
        AHDoorLockHelper.setPwdEffectiveTimestamp(did, model, duration)
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getPwdEffectiveTimestamp(param: ReadableMap): String {
        val did = param.getString("did") ?: ""
        val model = param.getString("model") ?: ""
        return AHDoorLockHelper.getPwdEffectiveInfo(did, model)
    }

    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun removeListeners(removes: Int) {
    }

    @ReactMethod
    fun controlLockState(param: ReadableMap, promise: Promise) {
        val did = param.getString("did") ?: ""
        val model = param.getString("model") ?: ""
        val cmdId = param.getString("cmdId") ?: ""
        val value = param.getString("value") ?: ""
        // Success resolves with an empty string, failure rejects with the numeric code as text,
        // and cancellation rejects with code "-1".
        AHDoorLockHelper.sendControlLockCommand(did, model, cmdId, value, true, {
            promise.resolve("")
        }, { code, msg ->
            promise.reject(code.toString(), msg)
        }, {
            promise.reject("-1", "cancel")
        })
    }


}
