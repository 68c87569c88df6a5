/*
 * Adapts a RecyclerView scroll listener into a ViewPager-style callback. Every scroll and
 * scroll-state change is forwarded to the listener. When scrolling stops, the snapped item's
 * position is reported as the selected page if it differs from the last one reported.
 */
package com.drabevan.module.position.ui.fragment.wallpaper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports page changes of a RecyclerView that pages with a SnapHelper, in the manner of a ViewPager.
 **/
open class RecyclerViewPageChangeListenerHelper(
    private val snapHelper: SnapHelper,
    private val onPageChangeListener: OnPageChangeListener?
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at -1 so the first idle stop always reports, even at position 0; a drag that snaps
     * back to the same page reports nothing.
     */
    private var oldPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        val snapView = snapHelper.findSnapView(layoutManager)
        // Falls back to 0 when there is no layout manager or no snapped view.
        var pos = 0
        if (snapView != null && layoutManager != null) {
            pos = layoutManager.getPosition(snapView)
        }
        onPageChangeListener?.apply {
            onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE && oldPosition != pos) {
                oldPosition = pos
                onPageSelected(pos)
            }
        }

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        onPageChangeListener?.apply {
            this.onScrolled(recyclerView, dx, dy)
        }
    }

    interface OnPageChangeListener {

        fun onPageSelected(position: Int)

        fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int)

        fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int)
    }
}
