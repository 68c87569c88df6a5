/*
 * Registers AHMatterModule with React Native by returning a new module instance in a list each
 * time the factory is called.
 */
package com.drabevan.arn.pkgs.ahmatter

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.drabevan.arn.base.BaseReactPackage

class AHMatterPackage : BaseReactPackage() {
    override fun getNativeMoule(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf(
            AHMatterModule()
        )
    }
}
