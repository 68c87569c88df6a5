/*
 * Exposes to JavaScript a getter and setter for IFTTT parameters, both forwarded to rnIFTTTInfo in
 * the manager's config. When config or info is null, the setter does nothing and the getter
 * returns an empty string.
 */
package com.drabevan.arn.pkgs.ahifttt

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.LumiReactNativeManager

@ReactModule(name = AHIFTTTModule.MODULE_NAME)
class AHIFTTTModule: BaseJavaModule() {

    companion object {
        const val MODULE_NAME = "AHIFTTT"
    }

    override fun getName(): String = MODULE_NAME

    override fun getConstants(): Map<String?, Any?>? {
        return super.getConstants()
    }

    /**
     * Blocking synchronous, so the call finishes before JavaScript continues.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun setParameters(input: String) {
        LumiReactNativeManager.getInstance().lumiRNConfig?.rnIFTTTInfo?.onHandleRnProcessedIftttResult(input)
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getParameters(): String {
        return LumiReactNativeManager.getInstance().lumiRNConfig?.rnIFTTTInfo?.getIFTTTParameters() ?: ""
    }

    /**
     * Both listener methods have empty bodies, so subscription calls from JavaScript have no
     * native effect.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun removeListeners(count: Int) {
    }
}
