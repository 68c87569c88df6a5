/*
 * Registers SwitchView for JS as "AqaraSwitchView" and maps the height, width, isSelected and
 * disabled props onto the view. It also exports the native "topChange" event so that JS receives
 * it as the onChange prop.
 */
package com.drabevan.arn.pkgs.ahswitchview

import android.util.Log

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

@ReactModule(name = SwitchViewManager.REACT_CLASS)
class SwitchViewManager(private val myReactContext: ReactApplicationContext) : SimpleViewManager<SwitchView>() {
    companion object {
        const val REACT_CLASS = "AqaraSwitchView"
    }

    override fun createViewInstance(reactContext: ThemedReactContext): SwitchView {
        return SwitchView(reactContext)
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    @ReactProp(name = "height", defaultInt = 50)
    fun setHeight(switchView: SwitchView, height: Int) {
        // layoutParams was set to WRAP_CONTENT in initView, so it is non-null here. The int is
        // stored as a raw pixel height, and 50 is used when the prop is reset.
        val param = switchView.layoutParams
        param.height = height
        switchView.setLayoutParams(param)
        Log.e("ReactNative", "height")
    }

    @ReactProp(name = "width", defaultInt = 100)
    fun setWidth(switchView: SwitchView, width: Int) {
        // Same as setHeight: a raw pixel width, with 100 as the default on reset.
        val param = switchView.layoutParams
        param.width = width
        switchView.setLayoutParams(param)
        Log.e("ReactNative", "setWidth")

    }

    @ReactProp(name = "isSelected")
    fun setIsSelected(switchView: SwitchView, isSelected: Boolean) {
        switchView.setIsSelected(isSelected)
    }

    @ReactProp(name = "disabled", defaultBoolean = false)
    fun disabled(switchView: SwitchView, disable: Boolean) {
        // The flag is inverted into isEnabled. A disabled view does not call its click listener,
        // so no onChange reaches JS.
        switchView.isEnabled = !disable
    }

    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any>? {
        // The key must match the "topChange" name that SwitchView sends. Its bubbled name,
        // onChange, is the handler prop JS sees.
        return MapBuilder.builder<String, Any>()
            .put(
                "topChange",
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onChange"))
            ).build().toMutableMap()

    }
}
