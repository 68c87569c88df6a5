/*
 * Tracks how far a RecyclerView has been scrolled and shows or hides a back-to-top control once
 * the offset reaches half the screen height. bindScrollBack chooses the source from the layout
 * manager. A LinearLayoutManager feeds onScrolled and onScrollStateChanged, while a
 * FlowLayoutManager pushes offsets into onVerticalOffset. isShowBackTop keeps the last state sent,
 * so showBackTop runs only when that state flips, and scrollOffsetBlock receives every offset.
 * When used as a lifecycle observer, onDestroy detaches the RecyclerView scroll listener.
 */
package com.drabevan.module.homeconfiguration.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.utils.AppUtils
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.utils.layoutmanager.FlowLayoutManager

class AutoScrollBack : RecyclerView.OnScrollListener(), DefaultLifecycleObserver,
    FlowLayoutManager.OnScrollOffsetListener {

    private var recyclerView: RecyclerView? = null

    /**
     * Threshold in pixels, for example 1000 on a screen 2000 pixels high.
     */
    private var showScrollDistance = AppUtils.getScreenHeidth(app) / 2

    private var showBackTop: (Boolean) -> Unit = {}

    var scrollOffsetBlock: (Int) -> Unit = {}

    var isShowBackTop = false
    private var scrollDistance = 0
    private var scrollSate = 0

    /**
     * Offset is the first visible position times the first child's height, minus that child's top.
     * For example, position 5, height 200 and top -50 give 1050. It is 0 when no child is
     * attached, and any other layout manager gets defScrollDistance.
     */
    private fun getScrollDistance(view: RecyclerView, defScrollDistance: Int): Int {
        val layoutManager = view.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstChild = view.getChildAt(0)
            return firstChild?.run {
                layoutManager.findFirstVisibleItemPosition() * height - top
            } ?: 0
        }

        return defScrollDistance
    }

    /**
     * The view and callback are stored for any layout manager, but a listener is registered only
     * for the two handled types.
     */
    fun bindScrollBack(recyclerView: RecyclerView, showBackTop: (Boolean) -> Unit) {
        this.recyclerView = recyclerView
        this.showBackTop = showBackTop
        if (recyclerView.layoutManager is LinearLayoutManager) {
            recyclerView.addOnScrollListener(this)
        } else if (recyclerView.layoutManager is FlowLayoutManager) {
            (recyclerView.layoutManager as FlowLayoutManager).scrollOffsetListener = this
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        recyclerView?.removeOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollSate = newState
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // 滑动停止时回调偏移，距离不足时隐藏
                scrollOffsetBlock(scrollDistance)
                // At rest this only hides the control; showing happens in onScrolled while a drag
                // or fling is active.
                if (scrollDistance < showScrollDistance) {
                    if (isShowBackTop) {
                        isShowBackTop = false
                        showBackTop(false)
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Callbacks that arrive while the list is idle, such as those from a layout pass, leave
        // scrollDistance unchanged.
        if (scrollSate == RecyclerView.SCROLL_STATE_IDLE) return
        scrollDistance = getScrollDistance(recyclerView, dy)
        scrollOffsetBlock(scrollDistance)
        if (scrollDistance >= showScrollDistance) {
            if (!isShowBackTop) {
                isShowBackTop = true
                showBackTop(true)
            }
        }
    }


    /**
     * This path both shows and hides directly from each offset, with no dependence on scroll
     * state.
     */
    override fun onVerticalOffset(offset: Int) {
        scrollOffsetBlock(offset)
        if (offset >= showScrollDistance) {
            if (!isShowBackTop) {
                isShowBackTop = true
                showBackTop(true)
            }
        } else {
            if (isShowBackTop) {
                isShowBackTop = false
                showBackTop(false)
            }
        }
    }
}
