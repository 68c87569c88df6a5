/*
 * A RecyclerView adapter that passes each row to a binder. addItemBinder gives each distinct
 * binder class an index that serves as its view type, and stores a selector and an optional diff
 * callback for each item class. getDefItemViewType runs the selector to find an item's index.
 * Holder creation, binding, clicks and window events then go to the binder at that index. Binders
 * get the adapter when registered, and get a context when the list attaches or a holder is made.
 */
package com.drabevan.card.utils.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A multi-type list adapter whose rows are drawn by binders. Unlike the list library's binder
 * adapter, a class of item may have several binders (a card's small and big styles): the selector
 * given with them picks the binder class for each item, and every binder is its own view type.
 */
open class BaseTypeBinderAdapter(list: MutableList<Any>? = null) :
    BaseQuickAdapter<Any, BaseViewHolder>(0, list) {

    /**
     * Diff callbacks and selectors are keyed by the exact item class, while view types are keyed
     * by the binder's class.
     */
    private val classDiffMap = HashMap<Class<*>, DiffUtil.ItemCallback<Any>>()
    private val classSelectorMap = HashMap<Class<*>, (Int, Any) -> Class<*>>()
    private val binderTypeMap = HashMap<Class<*>, Int>()
    /**
     * A binder's view type is its index in this list, so the order of registration fixes the
     * types.
     */
    private val binderArray = ArrayList<BaseTypeItemBinder<Any, BaseViewHolder>>()

    init {
        setDiffCallback(ItemCallback())
    }

    /**
     * Registers the binders of one item class; the selector returns the class of the binder that
     * draws a given item (position, item).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> addItemBinder(
        clazz: Class<out T>,
        binders: Array<out BaseTypeItemBinder<out T, *>>,
        callback: DiffUtil.ItemCallback<out T>? = null,
        selector: (position: Int, item: T) -> Class<*>
    ): BaseTypeBinderAdapter {
        // Only the first binder of each class is stored. A later instance of the same class shares
        // that view type and is never called for rows, though it still gets the adapter.
        // Registering a small binder and then a big binder gives types 0 and 1.
        binders.forEach { binder ->
            binder as BaseTypeItemBinder<Any, BaseViewHolder>
            if (!binderTypeMap.containsKey(binder.javaClass)) {
                binderTypeMap[binder.javaClass] = binderArray.size
                binderArray.add(binder)
            }
            binder._adapter = this
        }
        // Registering the same item class again replaces its selector. A null callback keeps any
        // callback registered earlier.
        classSelectorMap[clazz] = selector as (Int, Any) -> Class<*>
        callback?.let { classDiffMap[clazz] = it as DiffUtil.ItemCallback<Any> }
        return this
    }

    fun <T : Any> addItemBinder(
        clazz: Class<out T>,
        binder: BaseTypeItemBinder<out T, *>,
        callback: DiffUtil.ItemCallback<out T>? = null,
        selector: (position: Int, item: T) -> Class<*>
    ): BaseTypeBinderAdapter = addItemBinder(clazz, arrayOf(binder), callback, selector)

    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        // Lookup uses the item's exact class, so a subclass of a registered class throws unless it
        // is registered too.
        val selector = classSelectorMap[item.javaClass]
            ?: throw IllegalStateException("no binder registered for ${item.javaClass}")
        // The selector returns a binder class, which is mapped here to its index: a selector
        // returning the big binder's class from the example above yields view type 1.
        return binderTypeMap[selector(position, item)]
            ?: throw IllegalStateException("the selector of ${item.javaClass} named a binder that is not registered")
    }

    fun getItemBinder(viewType: Int): BaseTypeItemBinder<Any, BaseViewHolder> =
        getItemBinderOrNull(viewType) ?: throw IllegalStateException("viewType: $viewType no such item binder")

    fun getItemBinderOrNull(viewType: Int): BaseTypeItemBinder<Any, BaseViewHolder>? = binderArray.getOrNull(viewType)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binder = getItemBinder(viewType)
        // The context is set before the binder builds its holder, so the binder can use it there.
        binder._context = context
        return binder.onCreateViewHolder(parent, viewType)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        binderArray.forEach { it._context = recyclerView.context }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        getItemBinder(holder.itemViewType).convert(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        getItemBinder(holder.itemViewType).convert(holder, item, payloads)
    }

    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        super.bindViewClickListener(viewHolder, viewType)
        if (getOnItemClickListener() == null) {
            viewHolder.itemView.setOnClickListener {
                // A holder that is being removed has no position, and the click is ignored.
                // Subtracting the header count gives the data index: adapter position 3 with one
                // header is data item 2.
                val position = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?: return@setOnClickListener
                val dataPosition = position - headerLayoutCount
                getItemBinder(viewHolder.itemViewType).onClick(viewHolder, it, data[dataPosition], dataPosition)
            }
        }
        if (getOnItemLongClickListener() == null) {
            viewHolder.itemView.setOnLongClickListener {
                // With no position, the long click returns false so the event is not consumed;
                // otherwise the binder's result decides.
                val position = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?: return@setOnLongClickListener false
                val dataPosition = position - headerLayoutCount
                getItemBinder(viewHolder.itemViewType).onLongClick(viewHolder, it, data[dataPosition], dataPosition)
            }
        }
        if (getOnItemChildClickListener() == null) {
            // Only ids the binder listed before this holder was created get wired. Ids with no
            // matching view in the row are skipped, and a non-clickable child is made clickable.
            val binder = getItemBinder(viewType)
            binder.getChildClickViewIds().forEach { id ->
                viewHolder.itemView.findViewById<android.view.View>(id)?.let { child ->
                    if (!child.isClickable) child.isClickable = true
                    child.setOnClickListener { v ->
                        val position = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                            ?: return@setOnClickListener
                        val dataPosition = position - headerLayoutCount
                        binder.onChildClick(viewHolder, v, data[dataPosition], dataPosition)
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // View types that are not a binder index get null here and are skipped.
        getItemBinderOrNull(holder.itemViewType)?.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        getItemBinderOrNull(holder.itemViewType)?.onViewDetachedFromWindow(holder)
    }

    override fun onFailedToRecycleView(holder: BaseViewHolder): Boolean =
        getItemBinderOrNull(holder.itemViewType)?.onFailedToRecycleView(holder) ?: false

    /** Items of different classes are never the same; same-class items use their class's callback. */
    private inner class ItemCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Without a callback, items of the same class are the same item only when they are equal.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.javaClass == newItem.javaClass &&
                    (classDiffMap[oldItem.javaClass]?.areItemsTheSame(oldItem, newItem) ?: (oldItem == newItem))

        /**
         * Without a callback, same-class items count as unchanged, so the diff never rebinds them
         * for content changes.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.javaClass == newItem.javaClass &&
                    (classDiffMap[oldItem.javaClass]?.areContentsTheSame(oldItem, newItem) ?: true)

        override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
            if (oldItem.javaClass == newItem.javaClass) classDiffMap[oldItem.javaClass]?.getChangePayload(oldItem, newItem) else null
    }
}
