// Stand-in for the app's fork of react-native-reanimated (ArnReanimatedPackage), whose sources are not in the tree. It is
// given the host's ReactInstanceManager; its modules need React Native's JS engine and native code, which do not run here.
package com.drabevan.arn.pkgs.reactreanimated

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ArnReanimatedPackage(private val instanceManagerProvider: () -> ReactInstanceManager) : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
