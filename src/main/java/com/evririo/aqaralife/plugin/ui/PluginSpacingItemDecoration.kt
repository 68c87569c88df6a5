/*
 * Sets item spacing for a single list column or for a grid of spanCount columns, where the gaps
 * are split so every column keeps the same width.
 */
package com.evririo.aqaralife.plugin.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PluginSpacingItemDecoration(
    private val spanCount: Int = 1,
    private val spacingPx: Int,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        if (spanCount <= 1) {
            if (includeEdge && position == 0) {
                outRect.left = spacingPx
            }
            outRect.bottom = spacingPx
            outRect.right = spacingPx
            return
        }

        val column = position % spanCount

        if (includeEdge) {
            // With spacing 12 and three columns, left/right are 12/4, 8/8 and 4/12, which puts
            // full gaps at the outer edges.
            outRect.left = spacingPx - column * spacingPx / spanCount
            outRect.right = (column + 1) * spacingPx / spanCount
            if (position < spanCount) {
                outRect.top = spacingPx
            }
            outRect.bottom = spacingPx
        } else {
            // Without edges, spacing 12 over three columns gives 0/8, 4/4 and 8/0, and only rows
            // after the first get a top gap.
            outRect.left = column * spacingPx / spanCount
            outRect.right = spacingPx - (column + 1) * spacingPx / spanCount
            if (position >= spanCount) {
                outRect.top = spacingPx
            }
        }
    }
}
