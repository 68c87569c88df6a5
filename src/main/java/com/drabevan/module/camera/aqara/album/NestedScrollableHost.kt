package com.drabevan.module.camera.aqara.album

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * The album lists' scroll host (nsh_list_layout): a frame around a list that sits in a ViewPager2
 * page. While a drag along the pager's orientation falls on a child that can still scroll that way,
 * the pager is kept from taking the touch stream; once the child cannot, or the drag goes across,
 * the pager may take it again.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    private val parentPager: ViewPager2?
        get() {
            var v = parent as? View
            while (v != null && v !is ViewPager2) v = v.parent as? View
            return v as? ViewPager2
        }

    /** Whether the first child can scroll against a drag of [delta] pixels along the given axis. */
    private fun childCanScroll(horizontal: Boolean, delta: Float): Boolean {
        val child = (if (childCount > 0) getChildAt(0) else null) ?: return false
        val direction = if (delta < 0) 1 else -1
        return if (horizontal) child.canScrollHorizontally(direction) else child.canScrollVertically(direction)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pager = parentPager ?: return super.onInterceptTouchEvent(e)
        val horizontal = pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
        if (!childCanScroll(horizontal, -1f) && !childCanScroll(horizontal, 1f)) return super.onInterceptTouchEvent(e)
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = e.x
            downY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.actionMasked == MotionEvent.ACTION_MOVE) {
            val along = if (horizontal) e.x - downX else e.y - downY
            val across = if (horizontal) e.y - downY else e.x - downX
            if (abs(along) > touchSlop || abs(across) > touchSlop) {
                parent.requestDisallowInterceptTouchEvent(abs(along) > abs(across) && childCanScroll(horizontal, along))
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
