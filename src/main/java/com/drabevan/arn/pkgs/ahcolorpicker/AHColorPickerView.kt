/*
 * A native React Native view that hosts an RGBColorPaletteView and exchanges colors with JS as HSV
 * triples. Each constructor fetches the event emitter, turns off clipping, adds the palette and
 * installs the same selection listener. When the user selects a color, the listener converts it to
 * HSV, stores it in lastColorHsvArray and emits "onColorPickerEvent" to JS. setParams applies
 * incoming HSV and primaries from JS. It reuses gamut bitmaps from the manager's shared cache when
 * both are present and otherwise hands the palette only the arrays. Because lastColorHsvArray is
 * shared, a prop that echoes the color just reported is skipped.
 */
package com.drabevan.arn.pkgs.ahcolorpicker

import android.util.AttributeSet
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.drabevan.commonui.colorpalette.RGBColorPaletteUtils
import com.drabevan.commonui.colorpalette.RGBColorPaletteView
import com.drabevan.external.utils.log.Logs

class AHColorPickerView : FrameLayout{

    /**
     * Property initializers run after the FrameLayout super constructor and before any constructor
     * body, so context is already set here.
     */
    private var colorPaletteView = RGBColorPaletteView(context)
    /**
     * Assigned in every constructor body before the listener that uses it is installed.
     */
    private var eventEmitter:RCTEventEmitter

    /**
     * Null until the first selection and written only by the listener. setParams reads it to skip
     * input equal to the last color the palette reported.
     */
    private var lastColorHsvArray:FloatArray? = null

    constructor(context: ThemedReactContext) : super(context) {
        // Events are routed to JS by this view's id; the emitter is looked up once per instance.
        eventEmitter = (context as ThemedReactContext).getJSModule(RCTEventEmitter::class.java)

        // Both flags are off so the palette's drawing is not cut at this layout's bounds or
        // padding.
        setClipChildren(false)
        setClipToPadding(false)

        addView(colorPaletteView)

        // Only onColorSelected reports anything; onColorChanged is left empty, so intermediate
        // changes never reach JS.
        colorPaletteView.setOnColorPaletteViewListener(object : RGBColorPaletteView.OnColorPaletteViewListener {
            override fun onColorSelected(drawGamutColor: Int, customGamutColor: Int) {
                try {
                    // The HSV sent to JS comes from the custom-gamut color; the draw-gamut color
                    // is only logged.
                    val hsvArray = RGBColorPaletteUtils.colorToHsv(customGamutColor)

                    // Stored before emitting. If JS sends the same values back as params,
                    // setParams finds them equal and does nothing.
                    lastColorHsvArray = hsvArray

                    val writableMapForNative = Arguments.createMap()
                    // WritableMap has no float setter, so each component is widened to double; the
                    // round trip back through getDouble().toFloat() restores the same float.
                    writableMapForNative.putDouble("hue", hsvArray[0].toDouble())
                    writableMapForNative.putDouble("saturation", hsvArray[1].toDouble())
                    writableMapForNative.putDouble("value", hsvArray[2].toDouble())
                    Logs.d("drawGamutColor = ${RGBColorPaletteUtils.colorToHexString(drawGamutColor)},customGamutColor = ${
                        RGBColorPaletteUtils.colorToHexString(customGamutColor)}")
                    Logs.d("h = ${hsvArray[0].toDouble()},s = ${hsvArray[1].toDouble()},v = ${hsvArray[2].toDouble()}")

                    Logs.d("eventEmitter == null ${eventEmitter == null},rootView == null ${rootView == null}")
                    if(eventEmitter!=null) {
                        // The event name must match the one the manager exports in
                        // getExportedCustomBubblingEventTypeConstants, or JS handlers will not
                        // receive it.
                        eventEmitter.receiveEvent(
                            this@AHColorPickerView.id,
                            "onColorPickerEvent",
                            writableMapForNative
                        )
                    }else{
                        Logs.e("eventEmitter is null,cant not send onColorPickerEvent")
                    }

                } catch (ex: Exception) {
                    // Any failure in conversion or emitting is printed and swallowed, so the
                    // palette's callback never throws.
                    ex.printStackTrace()
                }
            }

            override fun onColorChanged(drawGamutColor: Int, customGamutColor: Int) {
            }
        })

    }

    /**
     * Same setup as the single-argument constructor; the listener below is a copy of that one.
     */
    constructor(context: ThemedReactContext, attrs: AttributeSet?) : super(context, attrs) {
        eventEmitter = (context as ThemedReactContext).getJSModule(RCTEventEmitter::class.java)

        setClipChildren(false)
        setClipToPadding(false)

        addView(colorPaletteView)


        colorPaletteView.setOnColorPaletteViewListener(object : RGBColorPaletteView.OnColorPaletteViewListener {
            override fun onColorSelected(drawGamutColor: Int, customGamutColor: Int) {
                try {
                    val hsvArray = RGBColorPaletteUtils.colorToHsv(customGamutColor)

                    lastColorHsvArray = hsvArray

                    val writableMapForNative = Arguments.createMap()
                    writableMapForNative.putDouble("hue", hsvArray[0].toDouble())
                    writableMapForNative.putDouble("saturation", hsvArray[1].toDouble())
                    writableMapForNative.putDouble("value", hsvArray[2].toDouble())
                    Logs.d("drawGamutColor = ${RGBColorPaletteUtils.colorToHexString(drawGamutColor)},customGamutColor = ${
                        RGBColorPaletteUtils.colorToHexString(customGamutColor)}")
                    Logs.d("h = ${hsvArray[0].toDouble()},s = ${hsvArray[1].toDouble()},v = ${hsvArray[2].toDouble()}")

                    Logs.d("eventEmitter == null ${eventEmitter == null},rootView == null ${rootView == null}")
                    if(eventEmitter!=null) {
                        eventEmitter.receiveEvent(
                            this@AHColorPickerView.id,
                            "onColorPickerEvent",
                            writableMapForNative
                        )
                    }else{
                        Logs.e("eventEmitter is null,cant not send onColorPickerEvent")
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun onColorChanged(drawGamutColor: Int, customGamutColor: Int) {
            }
        })
    }

    /**
     * Same setup again, passing the style attribute through to FrameLayout.
     */
    constructor(context: ThemedReactContext, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        eventEmitter = (context as ThemedReactContext).getJSModule(RCTEventEmitter::class.java)

        setClipChildren(false)
        setClipToPadding(false)

        addView(colorPaletteView)

        colorPaletteView.setOnColorPaletteViewListener(object : RGBColorPaletteView.OnColorPaletteViewListener {
            override fun onColorSelected(drawGamutColor: Int, customGamutColor: Int) {
                try {
                    val hsvArray = RGBColorPaletteUtils.colorToHsv(customGamutColor)

                    lastColorHsvArray = hsvArray

                    val writableMapForNative = Arguments.createMap()
                    writableMapForNative.putDouble("hue", hsvArray[0].toDouble())
                    writableMapForNative.putDouble("saturation", hsvArray[1].toDouble())
                    writableMapForNative.putDouble("value", hsvArray[2].toDouble())
                    Logs.d("drawGamutColor = ${RGBColorPaletteUtils.colorToHexString(drawGamutColor)},customGamutColor = ${
                        RGBColorPaletteUtils.colorToHexString(customGamutColor)}")
                    Logs.d("h = ${hsvArray[0].toDouble()},s = ${hsvArray[1].toDouble()},v = ${hsvArray[2].toDouble()}")

                    Logs.d("eventEmitter == null ${eventEmitter == null},rootView == null ${rootView == null}")
                    if(eventEmitter!=null) {
                        eventEmitter.receiveEvent(
                            this@AHColorPickerView.id,
                            "onColorPickerEvent",
                            writableMapForNative
                        )
                    }else{
                        Logs.e("eventEmitter is null,cant not send onColorPickerEvent")
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun onColorChanged(drawGamutColor: Int, customGamutColor: Int) {
            }
        })
    }

    /**
     * Exposed so the manager can read the palette's gamuts and bitmaps when the view is dropped.
     */
    fun getColorPicker():RGBColorPaletteView{
        return colorPaletteView
    }

    fun setParams(params:ReadableMap?){
        try{
            // With null params, hue, saturation and value all fall back to 0 and primaries to
            // null.
            val hue = if(params != null){ params.getDouble("hue").toFloat() }else{ 0f }
            val saturation = if(params != null){ params.getDouble("saturation").toFloat() }else{ 0f }
            val value = if(params != null){ params.getDouble("value").toFloat() }else{ 0f }
            // Primaries arrive as a JSON array string, such as "[1.0,2.0]", and are parsed into a
            // FloatArray below.
            val customPrimariesStr = if(params != null){ params.getString("primaries") }else{ null }

            // Built in the same hue, saturation, value order as the listener's array, so
            // contentEquals compares like with like.
            val customColorHsvArray = floatArrayOf(hue,saturation,value)

            Logs.d("hue = $hue,saturation = $saturation,value = $value, targetColor = ${RGBColorPaletteUtils.colorToHexString(RGBColorPaletteUtils.hsvToColor(hue,saturation,value))}")
            val customPrimaries = JSON.parseObject(customPrimariesStr, FloatArray::class.java)
            Logs.d("customPrimaries = ${customPrimaries.contentToString()}")

            // contentEquals against a null array is false, so the first call always applies.
            // Example: the user picks a color, the listener stores [120.0, 0.5, 1.0], and JS then
            // sends hue 120, saturation 0.5, value 1. The arrays match, so the method returns
            // without touching the palette.
            if(!customColorHsvArray.contentEquals(lastColorHsvArray)) {
                // Lookups are by array contents. The draw gamut is always keyed by GAMUT_IOS_ARRAY
                // and the custom gamut by the parsed primaries.
                val cacheDrawBitmap = AHColorPickerViewManager.bitmapCache.get(AHColorPickerFloatArrayKey(RGBColorPaletteView.GAMUT_IOS_ARRAY))
                val cacheCustomBitmap = AHColorPickerViewManager.bitmapCache.get(AHColorPickerFloatArrayKey(customPrimaries))
                Logs.d("cacheDrawBitmap == null ${cacheDrawBitmap == null},cacheCustomBitmap == null ${cacheCustomBitmap == null}")
                // Cached bitmaps are reused only when both are present; a miss on either passes
                // only the arrays to the palette.
                if (cacheDrawBitmap != null && cacheCustomBitmap != null
                ) {
                    colorPaletteView.setGamutBitmap(
                        RGBColorPaletteView.GAMUT_IOS_ARRAY,
                        cacheDrawBitmap,
                        customPrimaries,
                        cacheCustomBitmap
                    )
                } else {
                    colorPaletteView.setGamutArray(
                        RGBColorPaletteView.GAMUT_IOS_ARRAY,
                        customPrimaries
                    )
                }

                // The selected color is set after the gamut, so it is applied to the gamut just
                // configured.
                colorPaletteView.setSelectedCustomGamutColor(
                    RGBColorPaletteUtils.hsvToColor(hue,saturation,value)
                )
            }else{
                Logs.e("customColorHsvArray == lastColorHsvArray,do not update color pick!")
                return
            }

        }catch (ex:Exception){
            // Parse and palette errors are printed and swallowed, so a bad prop never propagates
            // into React Native's prop update.
            ex.printStackTrace()
        }
    }
}
