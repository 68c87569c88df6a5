/*
 * Registers the verify-code view with React Native. The package supplies no native modules and one
 * VerifyCodeViewManager built on the given context.
 */
package com.drabevan.arn.pkgs.ahverifycode

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import java.util.Collections

class VerifyCodeViewPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
    return Collections.emptyList()
  }

  /**
   * A new manager is created on each call to this method.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<VerifyCodeViewManager> {
    return mutableListOf<VerifyCodeViewManager>(
      VerifyCodeViewManager(reactContext)
    )
  }
}
