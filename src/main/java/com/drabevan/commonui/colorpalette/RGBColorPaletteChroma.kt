package com.drabevan.commonui.colorpalette

import androidx.annotation.Keep

/**
 * 表示色彩空间中的一个色度点（x,y）
 */
@Keep
data class RGBColorPaletteChroma(val x: Double, val y: Double)
