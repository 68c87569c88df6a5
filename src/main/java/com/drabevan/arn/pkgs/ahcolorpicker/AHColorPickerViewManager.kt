/*
 * Registers AHColorPickerView with React Native as "AHRNColorPicker", creates instances, forwards
 * the "params" prop and exports the bubbling selection event. It also holds a process-wide LRU
 * cache of gamut bitmaps keyed by primaries arrays. When a view is dropped, its bitmaps are stored
 * in the cache, so a later view's setParams can hand them straight to its palette.
 */
package com.drabevan.arn.pkgs.ahcolorpicker

import android.graphics.Bitmap
import android.util.LruCache
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.drabevan.external.utils.log.Logs

@ReactModule(name = AHColorPickerViewManager.REACT_CLASS)
class AHColorPickerViewManager :SimpleViewManager<AHColorPickerView>(){

    companion object{
        const val REACT_CLASS = "AHRNColorPicker"

        /**
         * One eighth of the maximum heap, in bytes. For example, a 512 MB heap gives a 64 MB
         * budget.
         */
        private val maxMemory: Int = (Runtime.getRuntime().maxMemory() / 8).toInt()

        /**
         * Shared across all views because it sits in the companion object. sizeOf returns bytes,
         * matching the byte budget, so eviction is by total bitmap size rather than entry count.
         */
        internal val bitmapCache = object :LruCache<AHColorPickerFloatArrayKey, Bitmap>(maxMemory){
            override fun sizeOf(key: AHColorPickerFloatArrayKey, value: Bitmap): Int {
                return value.byteCount
            }
        }

        /**
         * Drops every cached bitmap; nothing in this class calls it.
         */
        fun clearCacheBitmap(){
            bitmapCache.evictAll()
        }
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(reactContext: ThemedReactContext): AHColorPickerView {
        return AHColorPickerView(reactContext)
    }

    /**
     * 设置颜色
     *
     * @param view
     * @param params hsv值
     */
    @ReactProp(name = "params")
    fun setParams(view: AHColorPickerView, params:ReadableMap?){
        view.setParams(params)
    }

    /**
     * Maps the event the view emits to the JS prop names for its bubbling and capture phases.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any>? {
        return mutableMapOf<String, Any>(
            "onColorPickerEvent" to mapOf(
                "phasedRegistrationNames" to mapOf(
                    "bubbled" to "onColorPickerEvent",
                    "captured" to "onColorPickerEventCapture"
                )
            )
        )
    }

    override fun onAfterUpdateTransaction(view: AHColorPickerView) {
        super.onAfterUpdateTransaction(view)
    }

    /**
     * The palette's state is read after super has run. The stored bitmaps outlive this view for
     * reuse by later instances.
     */
    override fun onDropViewInstance(view: AHColorPickerView) {
        super.onDropViewInstance(view)
        val drawGamut = view.getColorPicker().drawGamut
        val drawGamutBitmap = view.getColorPicker().drawGamutBitmap
        val customGamut = view.getColorPicker().customGamut
        val customGamutBitmap = view.getColorPicker().customGamutBitmap
        Logs.d("drawGamutBitmap size = ${(drawGamutBitmap?.byteCount ?: 0)/ 1024f / 1024f}mb")
        Logs.d("customGamutBitmap size = ${(customGamutBitmap?.byteCount ?: 0)/ 1024f / 1024f}mb")
        // LruCache rejects null values
        if (drawGamutBitmap != null) {
            // Keys compare by content, so a bitmap for the same gamut array replaces the earlier
            // entry.
            bitmapCache.put(AHColorPickerFloatArrayKey(drawGamut),drawGamutBitmap)
        }
        if (customGamutBitmap != null) {
            bitmapCache.put(AHColorPickerFloatArrayKey(customGamut),customGamutBitmap)
        }
    }

}
