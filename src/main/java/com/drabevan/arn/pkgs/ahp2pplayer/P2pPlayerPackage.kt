/*
 * Registers the player with React Native: one P2pPlayerModule for the bridge commands and one
 * P2pPlayerViewManager for the views. Each call creates a new instance.
 */
package com.drabevan.arn.pkgs.ahp2pplayer

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class P2pPlayerPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
    return mutableListOf(P2pPlayerModule())
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
    return mutableListOf(P2pPlayerViewManager())
  }
}
