/*
 * Gives React Native the AHIFTTTModule created with the package; each getNativeMoule call returns
 * a new list holding that same instance.
 */
package com.drabevan.arn.pkgs.ahifttt

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.drabevan.arn.base.BaseReactPackage

class AHIFTTTPackage: BaseReactPackage() {
    private var ahiftttModule = AHIFTTTModule()

    override fun getNativeMoule(reactContext: ReactApplicationContext): List<NativeModule> {
        return mutableListOf<NativeModule>(ahiftttModule)
    }
}
