/*
 * Exposes a native player view to React Native under REACT_CLASS, creating one P2pPlayerView per
 * JS element. The setters for initInfo, pageTag and showNavigation post their work to the main
 * looper, so it runs on the UI thread after the setter returns, in the order it was posted. The
 * initInfo and pageTag values go to the shared P2pPlayerCache keyed by view, and showNavigation
 * goes to the view itself. A size change in the style diff triggers a relayout, and each RNEvent
 * value is exported as a bubbling event.
 */
package com.drabevan.arn.pkgs.ahp2pplayer

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewProps
import com.facebook.react.uimanager.annotations.ReactProp

@ReactModule(name = P2pPlayerViewManager.REACT_CLASS)
class P2pPlayerViewManager : SimpleViewManager<P2pPlayerView>() {

    companion object {
        const val REACT_CLASS = "RNVP2pCameraPlayer"
        const val PROP_INIT_INFO = "initInfo"
        const val PROP_PAGE_TAG = "pageTag"
        const val PROP_SHOW_NAVIGATION = "showNavigation"
    }

    /**
     * Bound to the main looper, so runnables posted from the prop setters touch the view and cache
     * on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun logT(t: String) {
        Log.d("RNVPlayerView", t)
    }

    private fun logT(t: String, videoTag: String) {
        Log.d("RNVPlayerView", "Player[$videoTag] $t")
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(reactContext: ThemedReactContext): P2pPlayerView {
        logT("createViewInstance()")
        return P2pPlayerView(reactContext)
    }

    override fun onDropViewInstance(view: P2pPlayerView) {
        super.onDropViewInstance(view)
        logT("onDropViewInstance()")
    }

    override fun updateProperties(viewToUpdate: P2pPlayerView, props: ReactStylesDiffMap?) {
        super.updateProperties(viewToUpdate, props)
        // A relayout is requested only when the diff carries width or height. Null props, or a
        // diff without either key, skip it.
        if (props?.hasKey(ViewProps.WIDTH) == true || props?.hasKey(ViewProps.HEIGHT) == true) {
            viewToUpdate.requestLayout()
        }
    }

    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
        val builder: MapBuilder.Builder<String, Any> = MapBuilder.builder<String, Any>()
        // Each RNEvent value is both the native event name and the JS bubbled handler name, so a
        // value "x" maps to {phasedRegistrationNames: {bubbled: "x"}}.
        for (event in P2pPlayerView.RNEvent.values()) {
            builder.put(
                event.value,
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", event.value))
            )
        }
        return builder.build().toMutableMap()
    }

    /**
     * When the prop is reset, defaultBoolean makes this receive false.
     */
    @ReactProp(name = PROP_SHOW_NAVIGATION, defaultBoolean = false)
    fun setFullscreenStyle(view: P2pPlayerView, v: Boolean) {
        logT("setFullscreenStyle")
        mainHandler.post {
            view.showNavigation(v)
        }
    }

    @ReactProp(name = PROP_INIT_INFO)
    fun setInitInfo(view: P2pPlayerView, info: ReadableMap?) {
        logT("setInitInfo")
        // A null map, as when the prop is removed, is ignored, so the cache keeps whatever page
        // info it already had for this view.
        if (info == null) return
        mainHandler.post {
            P2pPlayerCache.INSTANCE.setPageInfo(view, info)
        }
    }

    @ReactProp(name = PROP_PAGE_TAG)
    fun setPageTag(view: P2pPlayerView, pageTag: String?) {
        logT("setPageTag")
        // A null tag is ignored, leaving any earlier tag in the cache unchanged.
        if (pageTag == null) return
        mainHandler.post {
            P2pPlayerCache.INSTANCE.setPageTag(view, pageTag)
        }
    }

}
