/*
 * Supplies React Native with one view manager, for the switch, and no native modules.
 */
package com.drabevan.arn.pkgs.ahswitchview

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

import java.util.Collections

class SwitchViewPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return Collections.emptyList()
    }

    /**
     * A new SwitchViewManager is built on each call, holding the given context.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<SwitchViewManager> {
        return mutableListOf(SwitchViewManager(reactContext))
    }
}
