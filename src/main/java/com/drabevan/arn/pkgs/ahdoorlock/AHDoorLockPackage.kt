/*
 * Registers one AHDoorLockModule, built with the given React context, as this package's only
 * native module through the base class hook.
 */
package com.drabevan.arn.pkgs.ahdoorlock

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.drabevan.arn.base.BaseReactPackage

class AHDoorLockPackage : BaseReactPackage() {
    override fun getNativeMoule(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules = mutableListOf<NativeModule>()
        modules.add(AHDoorLockModule(reactContext))
        return modules
    }
}
