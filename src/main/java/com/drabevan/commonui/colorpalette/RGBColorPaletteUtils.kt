package com.drabevan.commonui.colorpalette

import android.graphics.Color

/**
 * Thin wrappers over android.graphics.Color that convert between HSV triples, packed ARGB ints and
 * hex strings.
 */
object RGBColorPaletteUtils {
    fun hsvToColor(h: Float, s: Float, v: Float): Int {
        return hsvToColor(h, s, v, 255)
    }

    fun hsvToColor(h: Float, s: Float, v: Float, alpha: Int): Int {
        return Color.HSVToColor(alpha, floatArrayOf(h, s, v))
    }

    fun colorToHexString(color: Int): String {
        // Masks off alpha and prints six uppercase hex digits, so 0x80FF8800 becomes #FF8800.
        return String.format("#%06X", color and 0xFFFFFF)
    }

    fun colorToHsv(color: Int): FloatArray {
        val hsv: FloatArray = floatArrayOf(0f, 0f, 0f)
        Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv)
        return hsv
    }
}
