/*
 * Registers one view manager with React Native and no native modules. The manager builds a
 * TranslucentModalHostView for each instance. It calls showOrUpdate once a batch of props has been
 * applied, and calls onDropInstance when React Native drops the view.
 */
package com.drabevan.arn.pkgs.ahtranslucentmodal

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.ViewManager

/**
 * Offers the translucent modal host view to the RN page: shown or updated after each prop
 * transaction, dropped with its instance.
 */
class TranslucentModalHostPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(TranslucentModalHostManager())

    class TranslucentModalHostManager : ViewGroupManager<TranslucentModalHostView>() {
        // The JavaScript side must use this exact name for the native component, so renaming it
        // breaks the lookup there.
        override fun getName() = "TranslucentModalHost"

        override fun createViewInstance(reactContext: ThemedReactContext) = TranslucentModalHostView(reactContext)

        // Runs once after every prop of one update batch is set, so the view shows or refreshes
        // with the whole new set rather than after each single prop.
        override fun onAfterUpdateTransaction(view: TranslucentModalHostView) {
            super.onAfterUpdateTransaction(view)
            view.showOrUpdate()
        }

        override fun onDropViewInstance(view: TranslucentModalHostView) {
            super.onDropViewInstance(view)
            view.onDropInstance()
        }
    }
}
