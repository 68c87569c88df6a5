package com.drabevan.module.homeconfiguration.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Coordinator layout that, while dispatch is on, hands the nested scrolls of its content on to
 * the scrolling parent first (the outer page scrolls once the inner app bar is collapsed).
 */
class NestedScrollCoordinatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CoordinatorLayout(context, attrs) {
    private var dispatch = false

    init {
        isNestedScrollingEnabled = true
    }

    fun setDispatch(dispatch: Boolean) {
        this.dispatch = dispatch
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        if (dispatch) startNestedScroll(axes)
        return super.onStartNestedScroll(child, target, axes, type) || dispatch
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dispatch && dispatchNestedPreScroll(dx, dy, consumed, null)) return
        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        stopNestedScroll()
    }
}
