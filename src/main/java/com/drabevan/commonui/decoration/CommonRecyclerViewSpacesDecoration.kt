package com.drabevan.commonui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space (px) around every item of a list, given right, top, bottom, left. */
class CommonRecyclerViewSpacesDecoration(
    private val right: Int,
    private val top: Int,
    private val bottom: Int,
    private val left: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
