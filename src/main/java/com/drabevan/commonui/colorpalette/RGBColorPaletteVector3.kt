package com.drabevan.commonui.colorpalette

import androidx.annotation.Keep

/** A colour as three components (linear RGB or XYZ), what RGBColorPaletteMatrix3 multiplies. */
@Keep
data class RGBColorPaletteVector3(val x: Double, val y: Double, val z: Double)
