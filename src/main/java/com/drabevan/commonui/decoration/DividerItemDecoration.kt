/*
 * Reserves room around each item for the lines its Divider asks for and paints them as filled
 * rectangles in that room. A subclass maps an adapter position to a Divider. getItemOffsets turns
 * line widths into insets, and onDraw paints each enabled line just outside the child's margin
 * box, inside the inset it reserved. dp values become pixels through the screen density, rounded
 * to nearest.
 */
package com.drabevan.commonui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws, around each item, the edge lines of the [Divider] that [getDivider] gives for its position,
 * and leaves room for them.
 */
abstract class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * Null gives the item no space and no lines; the position can be RecyclerView.NO_POSITION (-1)
     * for a view no longer in the adapter.
     */
    abstract fun getDivider(itemPosition: Int): Divider?

    private fun px(dp: Float) = (dp * density + 0.5f).toInt()

    /**
     * Zero for a missing or switched-off edge, so it adds no inset.
     */
    private fun width(line: SideLine?) = if (line?.isHave == true) px(line.widthDp) else 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = getDivider(parent.getChildAdapterPosition(view)) ?: return
        outRect.set(width(divider.leftSideLine), width(divider.topSideLine), width(divider.rightSideLine), width(divider.bottomSideLine))
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val divider = getDivider(parent.getChildAdapterPosition(child)) ?: continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            // The child's box widened by its margins; each line is drawn outward from this box.
            val left = child.left - lp.leftMargin
            val top = child.top - lp.topMargin
            val right = child.right + lp.rightMargin
            val bottom = child.bottom + lp.bottomMargin
            divider.leftSideLine?.takeIf { it.isHave }?.let {
                // Example at density 2: widthDp 1 and both paddings 8 give a 2px strip left of the
                // box, 16px shorter at the top and at the bottom.
                draw(c, it, left - px(it.widthDp), top + px(it.startPaddingDp), left, bottom - px(it.endPaddingDp))
            }
            divider.topSideLine?.takeIf { it.isHave }?.let {
                draw(c, it, left + px(it.startPaddingDp), top - px(it.widthDp), right - px(it.endPaddingDp), top)
            }
            divider.rightSideLine?.takeIf { it.isHave }?.let {
                draw(c, it, right, top + px(it.startPaddingDp), right + px(it.widthDp), bottom - px(it.endPaddingDp))
            }
            divider.bottomSideLine?.takeIf { it.isHave }?.let {
                draw(c, it, left + px(it.startPaddingDp), bottom, right - px(it.endPaddingDp), bottom + px(it.widthDp))
            }
        }
    }

    private fun draw(c: Canvas, line: SideLine, left: Int, top: Int, right: Int, bottom: Int) {
        paint.color = line.color
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
    }
}
