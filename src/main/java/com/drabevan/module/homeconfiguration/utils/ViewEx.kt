/*
 * View and ViewGroup helpers. They provide a depth-first search for the first descendant of a
 * given type, checks for full on-screen visibility and for keyboard visibility, unconstrained
 * self-measurement, and a delayed layout request. safeRequestLayout relies on
 * isSafeToRequestDirectly to decide between requesting layout at once and posting the request
 * again.
 */
package com.drabevan.module.homeconfiguration.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.drabevan.external.utils.log.Logs
import java.util.Stack

// inline 必须加
inline fun <reified T : View> View.findFirstView(): T? {
    // Only descendants are searched; the receiver itself is never tested against T.
    if (this !is ViewGroup) return null

    // Children are pushed in index order and popped last first, so with children A, B, C the
    // search goes into C's subtree before B's and returns the first match found in that order.
    val queue = Stack<View>()

    queue.addAll((0 until childCount).map { getChildAt(it) })

    while (queue.isNotEmpty()) {
        val currentView = queue.pop()

        when (currentView) {
            is T -> return currentView
            is ViewGroup -> queue.addAll((0 until currentView.childCount).map { currentView.getChildAt(it) })
            else -> continue
        }
    }

    return null
}

/**
 * Same search as the View version, chosen when the receiver's static type is ViewGroup.
 */
inline fun <reified T: View> ViewGroup.findFirstView(): T? {

    val queue = Stack<View>()

    queue.addAll((0 until childCount).map { getChildAt(it) })

    while (queue.isNotEmpty()) {
        val currentView = queue.pop()

        when (currentView) {
            is T -> return currentView
            is ViewGroup -> queue.addAll((0 until currentView.childCount).map { currentView.getChildAt(it) })
            else -> continue
        }
    }

    return null
}

fun View.isVisibleInScreen(): Boolean {
    val r = Rect()
    getGlobalVisibleRect(r)
    // True only when the whole view is visible; a view clipped by the screen or a parent by even
    // one pixel returns false.
    return r.width() == width && r.height() == height
}

fun ViewGroup.isVisibleInScreen(): Boolean {
    return (this as View).isVisibleInScreen()
}

fun View.isKeyboardVisible(): Boolean {
    // Before the view is attached there are no root insets, so the result is false.
    return ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
}

fun View.isSafeToRequestDirectly(): Boolean {
    // Outside a layout pass, any ancestor with a pending layout request makes a direct request
    // unsafe; during a layout pass only the view's own pending request counts.
    if (!isInLayout) {
        var hasParentLayoutRequested = false
        var parent = this.parent
        while (parent != null) {
            if (parent.isLayoutRequested) {
                hasParentLayoutRequested = true
                break
            }
            parent = parent.parent
        }
        Logs.d("is in layout false,")
        return !hasParentLayoutRequested
    } else {
        Logs.d("is in layout true,change to false")
        return !isLayoutRequested
    }
}

//******************* 没有测量过的情况，动态获取一下
fun View.measuredHeight():Int{
    val widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    // Measuring with unspecified specs gives the size the view wants without parent limits, and it
    // overwrites the view's stored measured size.
    measure(widthSpec, heightSpec)
    return measuredHeight
}
fun View.measuredWidth():Int{
    val widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, heightSpec)
    val width=measuredWidth
    val start: Int = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0
    val end: Int = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
    // Start and end margins are added, e.g. a view measured at 200 px with 16 px margins on each
    // side returns 232.
    return width+start+end
}

fun View.safeRequestLayout(){
    // The check runs 50 ms after the call, on the view's message queue, not at the moment of the
    // call.
    this.postDelayed({
        if (isSafeToRequestDirectly()) {
            Logs.d("request directly--")
            this.requestLayout()
        } else {
            // When a direct request is unsafe, the request is posted again rather than dropped, so
            // it still happens on a later pass of the message queue.
            this.post() {
                Logs.d("request by post---")
                this.requestLayout()
            }
        }
    },50)
}
