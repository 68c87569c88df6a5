package com.drabevan.commonui.colorpalette

import androidx.annotation.Keep

/**
 * Chromaticity coordinates of the three primaries and the white point that together define an RGB
 * space.
 */
@Keep
data class RGBColorPalettePrimaries (
    val r: RGBColorPaletteChroma,
    val g: RGBColorPaletteChroma,
    val b: RGBColorPaletteChroma,
    val white: RGBColorPaletteChroma // 白点
)
