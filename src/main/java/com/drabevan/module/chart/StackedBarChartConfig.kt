/*
 * Holds mutable display settings for a stacked bar chart, with preset resource ids, an empty
 * colors array and one default stack label.
 */
package com.drabevan.module.chart

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class StackedBarChartConfig {

    @ColorRes
    var chartColorId: Int = 2131100271

    @DrawableRes
    var mFadeId: Int = 2131231049

    var colors: IntArray = IntArray(0)

    var stackLabels: Array<String> = arrayOf("Stack")

    @StringRes
    var unitSuffixId: Int = 2132020028

    var mColorId: Int = 2131100271
}
