/*
 * Both finders walk the layout manager's attached children, forward or in reverse. The first child
 * whose decorated extent overlaps the padded area along the scroll axis gives the adapter
 * position.
 */
package com.drabevan.module.homeconfiguration.utils

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter positions of the first and last child views of a recycler view that are at least partly
 * inside its bounds, whatever its layout manager; NO_POSITION when none is.
 */
class RecyclerViewPositionHelper private constructor(private val recyclerView: RecyclerView) {

    fun findFirstVisibleItemPosition(): Int = findVisible(0, childCount())

    fun findLastVisibleItemPosition(): Int = findVisible(childCount() - 1, -1)

    private fun childCount() = recyclerView.layoutManager?.childCount ?: 0

    private fun findVisible(fromIndex: Int, toIndex: Int): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        // Any layout manager that does not scroll vertically is measured along the horizontal
        // axis.
        val helper = if (layoutManager.canScrollVertically()) OrientationHelper.createVerticalHelper(layoutManager)
        else OrientationHelper.createHorizontalHelper(layoutManager)
        val start = helper.startAfterPadding
        val end = helper.endAfterPadding
        // toIndex is exclusive. With no children both searches start at their end (0 to 0, or -1
        // to -1), so the loop is skipped and NO_POSITION is returned.
        val step = if (toIndex > fromIndex) 1 else -1
        var i = fromIndex
        while (i != toIndex) {
            val child: View? = layoutManager.getChildAt(i)
            // The comparisons are strict, so with start 0 a child spanning -100..0 only touches
            // the edge and is skipped.
            if (child != null && helper.getDecoratedStart(child) < end && helper.getDecoratedEnd(child) > start) {
                return recyclerView.getChildAdapterPosition(child)
            }
            i += step
        }
        return RecyclerView.NO_POSITION
    }

    companion object {
        @JvmStatic
        fun createHelper(recyclerView: RecyclerView): RecyclerViewPositionHelper = RecyclerViewPositionHelper(recyclerView)
    }
}
