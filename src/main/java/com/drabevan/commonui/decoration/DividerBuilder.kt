/*
 * Collects up to four SideLine edges through chained setters, each returning the builder, and
 * create() packs them into a Divider; DividerItemDecoration later reads that Divider to size and
 * paint one item's edges.
 */
package com.drabevan.commonui.decoration

import androidx.annotation.ColorInt

/** Builds the [Divider] of one item, edge by edge; an edge that is not set has no line. */
class DividerBuilder {
    /**
     * Null until its setter runs; DividerItemDecoration gives a null edge no inset and no line,
     * the same as a SideLine whose isHave is false.
     */
    private var left: SideLine? = null
    private var top: SideLine? = null
    private var right: SideLine? = null
    private var bottom: SideLine? = null

    /**
     * Calling a setter again replaces that edge; passing isHave false keeps the values but
     * reserves and draws nothing.
     */
    fun setLeftSideLine(isHave: Boolean, @ColorInt color: Int, widthDp: Float, startPaddingDp: Float, endPaddingDp: Float) =
        apply { left = SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp) }

    fun setTopSideLine(isHave: Boolean, @ColorInt color: Int, widthDp: Float, startPaddingDp: Float, endPaddingDp: Float) =
        apply { top = SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp) }

    fun setRightSideLine(isHave: Boolean, @ColorInt color: Int, widthDp: Float, startPaddingDp: Float, endPaddingDp: Float) =
        apply { right = SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp) }

    fun setBottomSideLine(isHave: Boolean, @ColorInt color: Int, widthDp: Float, startPaddingDp: Float, endPaddingDp: Float) =
        apply { bottom = SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp) }

    fun create(): Divider = Divider(left, top, right, bottom)
}
