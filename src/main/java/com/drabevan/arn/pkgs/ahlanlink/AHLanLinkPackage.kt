/*
 * Gives React Native an AHLanLinkModule, building a new one bound to the given context on every
 * getNativeMoule call.
 */
package com.drabevan.arn.pkgs.ahlanlink

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.drabevan.arn.base.BaseReactPackage

class AHLanLinkPackage: BaseReactPackage() {
    override fun getNativeMoule(reactContext: ReactApplicationContext): List<NativeModule> {
        return mutableListOf<NativeModule>(AHLanLinkModule(reactContext))
    }
}
