/*
 * Extension helpers for RecyclerView. addSpace installs an item decoration that pads only the
 * first and last adapter positions. getAdapter turns one or two lambdas into a BaseQuickAdapter
 * bound to a single layout. getScrollToPositionWithOffset reads a laid-out item's left edge, and
 * setScrollToPositionWithOffset later scrolls a LinearLayoutManager to a position and offset. The
 * getter's result fits the setter's offset parameter, so a horizontal list can be brought back to
 * the same item at the same pixel shift.
 */
package com.drabevan.module.homeconfiguration.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun RecyclerView.addSpace(bottomSpace: Int = 0, topSpace: Int = 0, leftSpace: Int = 0, rightSpace: Int = 0) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // With no adapter the count is 0, so the last-position test compares against -1 and
            // matches no item.
            val childCount=parent.adapter?.itemCount?:0
            //最后一个的底部和右边加一些值
            if (parent.getChildAdapterPosition(view) == childCount-1) {
                outRect.bottom = bottomSpace
                outRect.right = rightSpace
            }
            //第一个的顶部和左边加一些值
            else if(parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topSpace
                outRect.left = leftSpace
            }

        }

    })

}

fun <T> getAdapter(
    @LayoutRes
    layoutResId: Int,
    convert: (holder: BaseViewHolder, item: T) -> Unit,
    convertPayloads: ((holder: BaseViewHolder, item: T, payloads: List<Any>)->Unit)? = null
) : BaseQuickAdapter<T, BaseViewHolder> {
    // Both convert overrides only forward to the lambdas, so all binding logic lives at the call
    // site.
    return object : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: T) {
            convert.invoke(holder, item)
        }

        override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {
            // The payload path runs the base class behavior first; when convertPayloads is null,
            // partial updates do nothing beyond it.
            super.convert(holder, item, payloads)
            convertPayloads?.invoke(holder, item, payloads)
        }
    }
}

fun RecyclerView.getScrollToPositionWithOffset(position: Int): Int {
    if (position == RecyclerView.NO_POSITION) {
        return 0
    }

    val view = layoutManager?.findViewByPosition(position)
    if (view == null) {
        return 0
    }
    val left = view.left

    var margin = 0
    val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        margin = layoutParams.leftMargin
    }

    // Subtracting the left margin gives the offset of the item's margin box from the list's left
    // edge, e.g. left 30 with leftMargin 10 yields 20.
    return left - margin
}


fun RecyclerView.setScrollToPositionWithOffset(position: Int, offset: Int) {
    if (position == RecyclerView.NO_POSITION) {
        return
    }

    val view = layoutManager?.findViewByPosition(position)
    // Scrolling is only scheduled when the target item is not currently laid out; if its view is
    // found, the call returns without moving the list.
    if (view != null) {
        return
    }

    // Posting defers the scroll to a later pass of the message queue; the layout manager must be a
    // LinearLayoutManager or the cast throws.
    post {
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
    }

}
