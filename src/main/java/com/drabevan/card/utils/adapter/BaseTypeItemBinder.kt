/*
 * Base for one row type of a BaseTypeBinderAdapter: subclasses create and fill the holder, and may
 * override the click and window hooks that the adapter forwards. The adapter sets _adapter on
 * registration and _context when the list attaches or a holder is made. Until then, adapter,
 * context and data throw.
 */
package com.drabevan.card.utils.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One kind of row of a BaseTypeBinderAdapter. A class of item may have several binders; the
 * adapter's selector picks one per item, and each binder is its own view type.
 */
abstract class BaseTypeItemBinder<T, VH : BaseViewHolder> {

    /**
     * These lazy lists use no locking, so they must only be reached from one thread.
     */
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }
    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    internal var _adapter: BaseTypeBinderAdapter? = null
    internal var _context: Context? = null

    val adapter: BaseTypeBinderAdapter
        get() = checkNotNull(_adapter) { "This binder has not been added to an adapter yet" }

    val context: Context
        get() = checkNotNull(_context) { "This binder has not been attached to a RecyclerView yet" }

    /**
     * This is the adapter's live list, read through adapter, so it throws before registration.
     */
    val data: MutableList<Any> get() = adapter.data

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun convert(holder: VH, item: T)

    /**
     * The adapter calls this for partial updates. The default does nothing, so a binder that does
     * not override it leaves the row as it was bound.
     */
    open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    open fun onFailedToRecycleView(holder: VH): Boolean = false

    open fun onViewAttachedToWindow(holder: VH) {}

    open fun onViewDetachedFromWindow(holder: VH) {}

    open fun onClick(holder: VH, view: View, item: T, position: Int) {}

    open fun onLongClick(holder: VH, view: View, item: T, position: Int): Boolean = false

    open fun onChildClick(holder: VH, view: View, item: T, position: Int) {}

    open fun onChildLongClick(holder: VH, view: View, item: T, position: Int): Boolean = false

    /**
     * Add ids before holders are created, because the adapter reads them while wiring each new
     * holder.
     */
    fun addChildClickViewIds(vararg ids: Int) {
        ids.forEach { clickViewIds.add(it) }
    }

    fun getChildClickViewIds() = clickViewIds

    fun addChildLongClickViewIds(vararg ids: Int) {
        ids.forEach { longClickViewIds.add(it) }
    }

    fun getChildLongClickViewIds() = longClickViewIds
}
