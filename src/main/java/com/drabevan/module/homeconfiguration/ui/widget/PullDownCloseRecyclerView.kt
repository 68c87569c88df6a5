package com.drabevan.module.homeconfiguration.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that, pulled down while it is scrolled to its top by more than a fifth of its height,
 * calls [closeViewListener] (the sheet holding it closes).
 */
class PullDownCloseRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    var closeViewListener: (() -> Unit)? = null
    private var downY = -1f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) downY = if (canScrollVertically(-1)) -1f else e.y
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = if (canScrollVertically(-1)) -1f else e.y
            MotionEvent.ACTION_UP -> {
                if (downY >= 0 && e.y - downY > height / 5f) closeViewListener?.invoke()
                downY = -1f
            }
        }
        return super.onTouchEvent(e)
    }
}
