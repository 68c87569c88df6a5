package com.drabevan.module.camera.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical or horizontal linear list whose adapter, when it is a [StickyHeaders], names header rows: the header of
 * the first visible row stays drawn at the start of the list, pushed away by the next header as it scrolls in.
 */
open class StickyHeadersLinearLayoutManager<T : RecyclerView.Adapter<*>> @JvmOverloads constructor(
    context: Context?,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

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

/** The last header at or before [position], or NO_POSITION. */
private fun headerPositionFor(headers: StickyHeaders, position: Int): Int {
    for (p in position downTo 0) if (headers.isStickyHeader(p)) return p
    return RecyclerView.NO_POSITION
}

/** Draws the pinned header over a linear or grid list (also [StickyHeadersGridLayoutManager]). */
@Suppress("UNCHECKED_CAST")
internal fun LinearLayoutManager.drawStickyHeader(c: Canvas, parent: RecyclerView) {
    val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return
    val headers = adapter as? StickyHeaders ?: return
    val first = findFirstVisibleItemPosition()
    if (first == RecyclerView.NO_POSITION) return
    val headerPosition = headerPositionFor(headers, first)
    if (headerPosition == RecyclerView.NO_POSITION) return
    val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
    adapter.bindViewHolder(holder, headerPosition)
    val header = holder.itemView
    (adapter as? StickyHeaders.ViewSetup)?.prepareView(header)
    val vertical = orientation == RecyclerView.VERTICAL
    header.measure(
        View.MeasureSpec.makeMeasureSpec(if (vertical) parent.width else 0, if (vertical) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(if (vertical) 0 else parent.height, if (vertical) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY)
    )
    header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    // The next header pushes the pinned one out as it reaches it.
    var offset = 0
    for (i in 0 until childCount) {
        val child = getChildAt(i) ?: continue
        val position = getPosition(child)
        if (position > headerPosition && headers.isStickyHeader(position)) {
            val start = if (vertical) child.top else child.left
            val size = if (vertical) header.measuredHeight else header.measuredWidth
            if (start in 1 until size) offset = start - size
            break
        }
    }
    c.save()
    if (vertical) c.translate(0f, offset.toFloat()) else c.translate(offset.toFloat(), 0f)
    header.draw(c)
    c.restore()
    (adapter as? StickyHeaders.ViewSetup)?.recycleView(header)
}
