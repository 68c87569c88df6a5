package com.drabevan.module.camera.ui.adapter

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid whose adapter, when it is a [StickyHeaders], names header rows: the header of the first visible row stays
 * drawn at the top, as [StickyHeadersLinearLayoutManager] does for lists.
 */
open class StickyHeadersGridLayoutManager<T : RecyclerView.Adapter<*>>(
    context: Context?,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {

    private val decoration = object : RecyclerView.ItemDecoration() {
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            drawStickyHeader(c, parent)
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.removeItemDecoration(decoration)
        view.addItemDecoration(decoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(decoration)
        super.onDetachedFromWindow(view, recycler)
    }
}
