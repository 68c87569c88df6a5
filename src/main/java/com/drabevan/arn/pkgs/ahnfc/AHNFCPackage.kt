/*
 * Registers AHNFCModule with React Native, returning a new instance in a list on each factory
 * call.
 */
package com.drabevan.arn.pkgs.ahnfc

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.drabevan.arn.base.BaseReactPackage

class AHNFCPackage : BaseReactPackage() {
    override fun getNativeMoule(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf(
            AHNFCModule()
        )
    }
}
