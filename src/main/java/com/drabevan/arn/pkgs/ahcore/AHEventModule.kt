/*
 * Provides a JavaScript event-emitter module named LHRNEventEmitter. Its addListener and
 * removeListeners accept the subscription calls that React Native's event emitter makes, but they
 * keep no listener state.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = AHEventModule.MODULE_NAME)
class AHEventModule : ReactContextBaseJavaModule() {

    companion object {
        const val MODULE_NAME = "LHRNEventEmitter"
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun addListener(eventName: String?) {
        // no-op
    }

    @ReactMethod
    fun removeListeners(count: Int) {
        // no-op
    }
}
