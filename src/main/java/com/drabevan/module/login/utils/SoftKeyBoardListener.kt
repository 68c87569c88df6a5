/*
 * A single global-layout listener on the decor view recomputes the shift on every layout pass
 * between start() and stop(). Builder only collects the group id and the bottom view, and nothing
 * moves until start(). stop() and release() remove the listener and put the group back.
 */
package com.drabevan.module.login.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes

/**
 * Watches the window's visible frame while started; when the soft keyboard covers the bottom view,
 * the view group is moved up just enough to keep the bottom view above the keyboard, and moved back
 * when the keyboard closes.
 */
class SoftKeyBoardListener private constructor(
    private val activity: Activity?,
    @IdRes private val viewGroupId: Int,
    private val bottomView: View?
) {
    /**
     * This guard adds the listener at most once and removes it only if it was added.
     */
    private var started = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { adjust() }

    /**
     * The group is found by id each time; with the Builder's default NO_ID it is null and adjust
     * does nothing.
     */
    private fun viewGroup(): ViewGroup? = activity?.findViewById(viewGroupId)

    private fun adjust() {
        val root = activity?.window?.decorView ?: return
        val group = viewGroup() ?: return
        val bottom = bottomView ?: return
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val keyboardHeight = root.height - visible.bottom
        // A gap of a fifth of the root or less counts as no keyboard. On a 2000 px root, up to 400
        // px resets the shift.
        if (keyboardHeight <= root.height / 5) {
            group.translationY = 0f
            return
        }
        val location = IntArray(2)
        bottom.getLocationInWindow(location)
        // Subtracting the current (negative) translation gives the unshifted edge, so repeated
        // passes don't compound. For example, y 1400, height 100 and shift −300 give 1800, and a
        // visible bottom of 1200 gives −600.
        val bottomEdge = location[1] + bottom.height - group.translationY.toInt()
        // maxOf keeps the group from moving down when the view already clears the keyboard.
        group.translationY = -maxOf(0, bottomEdge - visible.bottom).toFloat()
    }

    fun start() {
        if (started) return
        val root = activity?.window?.decorView ?: return
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        started = true
    }

    fun stop() {
        if (!started) return
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        // This resets the shift so the layout is not left moved up.
        viewGroup()?.translationY = 0f
        started = false
    }

    fun release() {
        stop()
    }

    class Builder(private val activity: Activity?) {
        @IdRes
        private var viewGroupId: Int = View.NO_ID
        private var bottomView: View? = null

        fun setViewGroup(@IdRes id: Int) = apply { viewGroupId = id }

        fun setBottomView(view: View?) = apply { bottomView = view }

        fun build() = SoftKeyBoardListener(activity, viewGroupId, bottomView)
    }
}
