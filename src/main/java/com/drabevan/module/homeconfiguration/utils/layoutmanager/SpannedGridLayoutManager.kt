package com.drabevan.module.homeconfiguration.utils.layoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A card grid: spanCount cells across (down, when horizontal), each cell itemWidth x itemHeight
 * pixels; an item covers the cells its SpanSize gives, so a 2x2 card is two cells wide and two high.
 * Items fill the lines in order; a line is as long as its longest item.
 */
class SpannedGridLayoutManager(
    context: Context? = null,
    val orientation: Orientation = Orientation.VERTICAL,
    spanCount: Int,
    val itemHeight: Int,
    val itemWidth: Int
) : GridLayoutManager(context, spanCount,
    if (orientation == Orientation.VERTICAL) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false) {

    constructor(orientation: Orientation, spanCount: Int, itemHeight: Int, itemWidth: Int) :
            this(null, orientation, spanCount, itemHeight, itemWidth)

    enum class Orientation { VERTICAL, HORIZONTAL }

    /** The cells an item covers: width across, height along (in the vertical grid). */
    data class SpanSize(val width: Int, val height: Int)

    fun interface SpanSizeLookup {
        fun getSpanSize(position: Int): SpanSize
    }

    var spanSizeLookup: SpanSizeLookup? = null
        set(value) {
            field = value
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val size = value?.getSpanSize(position) ?: SpanSize(1, 1)
                    val across = if (orientation == Orientation.VERTICAL) size.width else size.height
                    return across.coerceIn(1, spanCount)
                }
            })
        }

    /** The grid gives an item its cells across; its extent along is set here from its SpanSize. */
    override fun addView(child: View, index: Int) {
        val size = spanSizeLookup?.getSpanSize(getPosition(child)) ?: SpanSize(1, 1)
        if (orientation == Orientation.VERTICAL) {
            child.layoutParams.height = itemHeight * size.height
        } else {
            child.layoutParams.width = itemWidth * size.width
        }
        super.addView(child, index)
    }
}
