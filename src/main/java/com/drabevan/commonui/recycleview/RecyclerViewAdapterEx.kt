/*
 * Kotlin extension functions that set up a RecyclerView. Two of them set item spacing by keeping a
 * single decoration of a given class, removing earlier ones before adding a new one. One builds a
 * BaseQuickAdapter from lambdas and attaches it. The last turns taps on the list's blank area into
 * click callbacks by comparing where a touch goes down with where it ends.
 */
package com.drabevan.commonui.recycleview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.decoration.CommonRecyclerViewSpacesDecoration
import com.drabevan.commonui.decoration.CommonSpacesItemDecoration

/**
 * RecyclerView 拓展函数
 */

/**
 * 添加ItemDecoration item的边距
 */
fun RecyclerView.addItemSpace(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    // Matches are collected first and removed afterwards, because removing while indexing would
    // shift the later decorations down and skip some of them.
    val itemDecorationArray: MutableList<RecyclerView.ItemDecoration> = mutableListOf()
    for (i in 0 until itemDecorationCount) {
        val itemDecoration = getItemDecorationAt(i)
        if (itemDecoration is CommonSpacesItemDecoration) {
            itemDecorationArray.add(itemDecoration)
        }
    }
    itemDecorationArray.forEach {
        removeItemDecoration(it)
    }
    // After any number of calls the view holds exactly one CommonSpacesItemDecoration, carrying
    // the latest margins.
    this.addItemDecoration(CommonSpacesItemDecoration(left, top, right, bottom))
}

/**
 * 添加ItemDecoration
 */
fun RecyclerView.addSpace(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    val itemDecorationArray: MutableList<RecyclerView.ItemDecoration> = mutableListOf()
    for (i in 0 until itemDecorationCount) {
        val itemDecoration = getItemDecorationAt(i)
        if (itemDecoration is CommonRecyclerViewSpacesDecoration) {
            itemDecorationArray.add(itemDecoration)
        }
    }
    itemDecorationArray.forEach {
        removeItemDecoration(it)
    }
    // Same replace-then-add rule, applied to CommonRecyclerViewSpacesDecoration; decorations of
    // other classes are left in place.
    this.addItemDecoration(CommonRecyclerViewSpacesDecoration(right, top, bottom, left))
}


/**
 * 获取recyclerview的adapter
 */
inline fun <reified T> RecyclerView.getAdapter(
    @LayoutRes layoutResId: Int,
    crossinline convert: (BaseViewHolder, T) -> Unit,
    noinline convertPayloads: ((BaseViewHolder, T, List<Any>) -> Unit)? = null
): BaseQuickAdapter<T, BaseViewHolder> {
    // Reified T lets the anonymous subclass keep the item type without a Class parameter. Each
    // bind is forwarded to the caller's convert lambda.
    val baseAdapter = object : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {
        override fun convert(
            holder: BaseViewHolder,
            item: T,
        ) {
            convert(holder, item)
        }

        override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {
            // The base implementation does nothing (and, being protected, cannot be called from
            // this public inline function); convertPayloads is skipped when null.
            convertPayloads?.invoke(
                holder,
                item,
                payloads
            )
        }
    }
    // The adapter is attached before it is returned, so the caller only has to supply data.
    this.adapter = baseAdapter
    return baseAdapter
}


/**
 * 监听RecycleView的点击事件
 */
@SuppressLint("ClickableViewAccessibility")
inline fun RecyclerView.setBlankClickListener(clickListener: View.OnClickListener) {
    // The down position is captured by the listener and shared between events. It is overwritten
    // on each ACTION_DOWN.
    var x = 0f
    var y = 0f
    // setOnTouchListener replaces any touch listener already set on this RecyclerView.
    this.setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            if (view.id == 0) {
                clickListener.onClick(view)
            }
            if (view is RecyclerView) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        x = event.x
                        y = event.y
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        // Up or cancel within 5 px of the down point on both axes counts as a tap:
                        // down at (100,100) and up at (103,96) clicks, while up at (100,110) does
                        // not.
                        if (Math.abs(x - event.x) <= 5f && Math.abs(y - event.y) <= 5f) {
                            clickListener.onClick(view)
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so scrolling and item touches still
            // work.
            return false
        }
    })
}
