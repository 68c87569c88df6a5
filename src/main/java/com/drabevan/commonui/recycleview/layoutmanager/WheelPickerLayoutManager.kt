/*
 * Lays items out in a vertical list and, after every layout pass and every vertical scroll,
 * shrinks and fades each visible child by its distance from the vertical center, giving a
 * wheel-picker look.
 */
package com.drabevan.commonui.recycleview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class WheelPickerLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    /**
     * For a height of 400, mid is 200 and d is 150; a child centered at 200 gets 1.0, one at 275
     * gets 1 - 0.5 * (75/150) = 0.75, and any child 150 or more away stays at the floor of 0.5.
     */
    private fun scaleChildren() {
        val mid = height / 2.0f
        val d = 0.75f * mid
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childMid = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.0f
            val scale = 1f - 0.5f * (min(d, abs(mid - childMid)) / d)
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = scale
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollVerticallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        val result = super.scrollVerticallyBy(dx, recycler, state)
        // Runs after super so the scale uses the positions the scroll has just produced.
        scaleChildren()
        return result
    }
}
