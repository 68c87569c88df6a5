/*
 * Registers AHFileModule with React Native as the only native module this package returns for each
 * context.
 */
package com.drabevan.arn.pkgs.ahfile

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.drabevan.arn.base.BaseReactPackage

class AHFilePackage() : BaseReactPackage() {

    override fun getNativeMoule(reactContext: ReactApplicationContext): List<NativeModule> {
        return mutableListOf(AHFileModule(reactContext))
    }

}
