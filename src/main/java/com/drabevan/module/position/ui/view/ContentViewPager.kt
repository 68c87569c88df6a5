/*
 * Measures each page with an unbounded height. Unless the parent fixed the height, it then makes
 * the pager exactly as tall as the tallest page.
 */
package com.drabevan.module.position.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager as tall as its tallest page, so a wrap-content pager in a dialog shows its content.
 */
class ContentViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = maxOf(height, child.measuredHeight)
        }
        // For example, pages of 120 and 300 px under AT_MOST give an exact 300. With no children,
        // all-zero heights or an EXACTLY spec, the parent's spec passes through unchanged.
        val heightSpec = if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
