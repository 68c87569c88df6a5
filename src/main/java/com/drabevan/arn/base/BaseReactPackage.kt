package com.drabevan.arn.base

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * A package of native modules only: each package names its modules in getNativeMoule.
 */
abstract class BaseReactPackage : ReactPackage {
    abstract fun getNativeMoule(reactContext: ReactApplicationContext): List<NativeModule>

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        getNativeMoule(reactContext)

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
