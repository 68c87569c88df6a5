/*
 * A single-line text view that scrolls overflowing text as a marquee, and reports itself focused
 * so the scroll runs without real focus.
 */
package com.drabevan.module.chart.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class ChartRollTextView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr){
    init {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isSingleLine = true
        // A limit of 1 scrolls the text through once and then stops.
        marqueeRepeatLimit=1
    }

    // Always report focus so the marquee keeps scrolling
    override fun isFocused(): Boolean = true
}
