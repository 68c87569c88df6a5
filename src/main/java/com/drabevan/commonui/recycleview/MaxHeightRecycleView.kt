/*
 * A RecyclerView whose measured height can be capped. The cap is read from a layout attribute or
 * set in code, and changing it triggers a new layout pass. Each measure pass then replaces the
 * parent's height spec with an AT_MOST spec at the cap.
 */
package com.drabevan.commonui.recycleview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evririo.aqaralife.R

/**
 * 限制最大高度 recycleview
 */
class MaxHeightRecycleView : RecyclerView {

    /**
     * The cap in pixels; -1 means no cap. Any value of 0 or less leaves the parent's height spec
     * untouched.
     */
    private var maxHeight = -1

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }


    private fun init(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.public_maxRecycleView
        )
        // Index 0 is the first attribute in the styleable array. Without it the current -1 is
        // kept, and MATCH_PARENT or WRAP_CONTENT come back negative, so neither sets a cap.
        setMaxHeight(
            typedArray.getLayoutDimension(
                0,
                maxHeight
            )
        )
        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        //改变view尺寸的时候，动态调整RecyclerView的最大高度
        var heightMeasureSpec = heightSpec
        if (maxHeight > 0) {
            // The parent's spec is discarded, not combined: with a cap of 600 and an EXACTLY 1000
            // parent spec, the list measures at most 600.
            heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightMeasureSpec)
    }

    fun getMaxHeight() = maxHeight

    fun setMaxHeight(value: Int) {
        maxHeight = value
        //最大高度跟着变了，我们的大小也要跟着变化，
        // 需要重新测量
        requestLayout()
    }
}
