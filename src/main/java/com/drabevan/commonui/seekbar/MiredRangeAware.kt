package com.drabevan.commonui.seekbar

/** A colour-temperature control that is told the lamp's range in mireds. */
interface MiredRangeAware {
    fun setMiredRange(minMired: Int, maxMired: Int)
}
