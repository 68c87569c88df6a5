/*
 * Registers a React Native package whose getNativeMoule returns a list holding one
 * AHAudioRecordModule built with the given application context.
 */
package com.drabevan.arn.pkgs.ahaudio

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.drabevan.arn.base.BaseReactPackage

class AHAudioRecordPackage : BaseReactPackage() {

    override fun getNativeMoule(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules = mutableListOf<NativeModule>()
        modules.add(AHAudioRecordModule(reactContext))
        return modules
    }
}
