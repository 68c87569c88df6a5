/*
 * Adds swipe-menu behavior on top of the draggable module by building a SwipeMenuDraggableCallback
 * and giving it to a new ItemTouchHelper during construction. The swipe view id, single-swipe flag
 * and drop-over listener are each mirrored into that callback whenever they are set, and the drag
 * and swipe types are added to the callback's lists. closeSwipeMenu springs every visible row back
 * from any horizontal scroll offset.
 */
package com.drabevan.commonui.recycleview.adapter

import android.animation.ObjectAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.drabevan.commonui.R
import java.lang.ref.WeakReference

open class SwipeMenuDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>) :
    BaseDraggableModule(baseQuickAdapter) {
    /**
     * Assigned in initItemTouch from the init block; the setters below write through to it, which
     * works because Kotlin property initializers store the default without calling those setters.
     */
    lateinit var itemTouchHelperCallback2: SwipeMenuDraggableCallback
    val baseQuickAdapter = baseQuickAdapter

    var mSwipeViewId: Int = 0
        set(value) {
            field = value
            itemTouchHelperCallback2.mSwipeViewId = value
        }

    var isSwipeSingle: Boolean = true
        set(value) {
            field = value
            itemTouchHelperCallback2.isSwipeSingle = value
        }

    var canDropOverListener: ((RecyclerView, RecyclerView.ViewHolder, RecyclerView.ViewHolder) -> Boolean)? =
        null
        set(value) {
            field = value
            itemTouchHelperCallback2.canDropOverListener = value
        }

    init {
        this.initItemTouch()
    }

    private fun initItemTouch() {
        itemTouchHelperCallback2 = SwipeMenuDraggableCallback(this)
        // Replaces the base module's itemTouchHelper, so every drag and swipe gesture goes through
        // the callback built here.
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback2)
    }

    open fun addSupportDragType(type: Int) {
        itemTouchHelperCallback2.supportDragTypeList.add(type)
    }

    open fun addSupportSwipeType(type: Int) {
        itemTouchHelperCallback2.supportSwipeTypeList.add(type)
    }

    /**
     * Only rows currently attached to the RecyclerView are visited, since the count comes from the
     * layout manager's child count. Nothing happens when the adapter has no RecyclerView or no
     * layout manager.
     */
    open fun closeSwipeMenu() {
        val weakRecyclerView: WeakReference<RecyclerView> = WeakReference(baseQuickAdapter.recyclerViewOrNull)
        val recyclerView = weakRecyclerView.get()
        if (recyclerView != null) {
            var itemCount: Int = 0
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) itemCount = layoutManager.childCount
            if (itemCount > 0) {
                for (i in 0 until itemCount) {
                    val childAt = recyclerView.getChildAt(i)
                    val childViewHolder = recyclerView.findContainingViewHolder(childAt)
                    if (childViewHolder != null) {
                        val itemView = childViewHolder.itemView
                        if (itemView != null) {
                            val scrollX = itemView.scrollX
                            // Rows already at scrollX 0 are skipped; others animate to 0 over 250
                            // ms, and the swiped tag is cleared at once rather than when the
                            // animation ends.
                            if (scrollX != 0) {
                                val animator = ObjectAnimator.ofInt(
                                    itemView,
                                    "scrollX",
                                    itemView.scrollX,
                                    0
                                ).setDuration(250)
                                animator.start()
                                itemView.setTag(R.id.tag_swiped, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the tag stored under mSwipeViewId; a missing or non-Boolean tag counts as not
     * expanded.
     */
    fun RecyclerView.ViewHolder.isExpandSwipe(): Boolean {
        val tag = this.itemView.getTag(mSwipeViewId)
        return tag as? Boolean ?: false
    }
}
