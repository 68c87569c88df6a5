package com.drabevan.module.homeconfiguration.utils.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Frame around a horizontally scrolled content that refreshes when it is pulled past its left
 * (or right) edge: the scrolled view set by [setCanScrollView] must be at that edge, the header
 * shows while refreshing and [onRefreshComplete] hides it again.
 */
class HorizontalRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        const val LEFT = 0
        const val RIGHT = 1
    }

    private var refreshMode = LEFT
    private var header: View? = null
    private var callback: RefreshCallBack? = null
    private var scrollView: View? = null
    private var downX = 0f
    private var downY = 0f
    private var refreshing = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setRefreshMode(mode: Int) {
        refreshMode = mode
    }

    /** The header shown at the [side] edge (LEFT or RIGHT) while refreshing. */
    fun setRefreshHeader(header: View, side: Int) {
        this.header?.let { removeView(it) }
        this.header = header
        header.visibility = View.GONE
        addView(header, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
            if (side == RIGHT) Gravity.END else Gravity.START))
    }

    fun setRefreshCallback(callback: RefreshCallBack?) {
        this.callback = callback
    }

    /** The content that scrolls horizontally; a pull only refreshes where it cannot scroll on. */
    fun setCanScrollView(view: View?) {
        scrollView = view
    }

    /** Starts a refresh as if the [left] (or right) edge had been pulled. */
    fun startAutoRefresh(left: Boolean) {
        if (refreshing) return
        refreshing = true
        header?.visibility = View.VISIBLE
        if (left) callback?.onLeftRefreshing() else callback?.onRightRefreshing()
    }

    fun onRefreshComplete() {
        refreshing = false
        header?.visibility = View.GONE
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (!refreshing && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    val pullLeftEdge = dx > 0 && refreshMode == LEFT && scrollView?.canScrollHorizontally(-1) != true
                    val pullRightEdge = dx < 0 && refreshMode == RIGHT && scrollView?.canScrollHorizontally(1) != true
                    if (pullLeftEdge || pullRightEdge) return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && !refreshing) {
            val dx = event.x - downX
            if (abs(dx) > touchSlop) startAutoRefresh(dx > 0)
        }
        return true
    }
}
