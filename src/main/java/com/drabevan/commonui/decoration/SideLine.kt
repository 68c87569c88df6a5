package com.drabevan.commonui.decoration

import androidx.annotation.ColorInt

/** One edge line of an item's [Divider]: whether it is drawn, its colour, width and paddings along the edge (dp). */
data class SideLine(
    var isHave: Boolean,
    @ColorInt var color: Int,
    var widthDp: Float,
    var startPaddingDp: Float,
    var endPaddingDp: Float
)
