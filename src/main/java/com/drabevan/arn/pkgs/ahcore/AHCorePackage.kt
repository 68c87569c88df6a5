/*
 * Registers this package's native modules with React Native. Each call to createNativeModules
 * builds a fresh list of eleven module instances and passes the application context to the five
 * constructors that take it. createViewManagers contributes no view managers.
 */
package com.drabevan.arn.pkgs.ahcore

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class AHCorePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // The initial capacity of 9 is only a sizing hint: eleven modules are added and ArrayList
        // grows as needed.
        val modules: MutableList<NativeModule> = ArrayList(9)
        modules.add(DeviceModule())
        modules.add(EncryptModule(reactContext))
        modules.add(HomeModule())
        modules.add(LHNoModelModule(reactContext))
        modules.add(LocaleModule(reactContext))
        modules.add(RNLocalizeModule(reactContext))
        modules.add(RNPermissionModule(reactContext))
        modules.add(ServiceModule())
        modules.add(StorageModule())
        modules.add(UserModule())
        modules.add(AHEventModule())
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        // An empty list means this package registers no native UI components.
        return ArrayList()
    }
}
