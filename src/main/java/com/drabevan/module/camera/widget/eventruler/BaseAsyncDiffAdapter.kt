package com.drabevan.module.camera.widget.eventruler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.widget.eventruler.diff.AsyncDiffer
import androidx.recyclerview.widget.AsyncDifferConfig

/**
 * data is the adapter's backing list, and diffing runs through AsyncDiffer once a config is set.
 */
abstract class BaseAsyncDiffAdapter<T, VH : RecyclerView.ViewHolder>() : RecyclerView.Adapter<VH>() {
    private var mDiffHelper: AsyncDiffer<T>? = null

    var data: MutableList<T> = ArrayList()
        internal set

    override fun getItemCount(): Int = data.size

    /**
     * This must be called before setDiffNewData on non-empty data, because while mDiffHelper is
     * null the submit does nothing.
     */
    fun setDiffCallback(diffCallback: DiffUtil.ItemCallback<T>) {
        val diffConfig: AsyncDifferConfig<T> = AsyncDifferConfig.Builder(diffCallback).build()
        setDiffConfig(diffConfig)
    }

    fun setDiffConfig(config: AsyncDifferConfig<T>) {
        mDiffHelper = AsyncDiffer(this, config)
    }

    /**
     * Set the new data to adapter.
     * You must set [setDiffCallback] first.
     * The data will be diff at the background thread.
     */
    open fun setDiffNewData(newData: MutableList<T>?, commitCallback: Runnable? = null) {
        // When the current data is empty there is nothing to diff, so the list is adopted directly
        // and the callback runs synchronously.
        if (data.isEmpty()) {
            setNewInstance(newData)
            commitCallback?.run()
            return
        }
        mDiffHelper?.submitList(newData, commitCallback)
    }

    /**
     * Replace the old data with the new data.
     *
     * @param newData the new data collection
     */
    open fun setList(newData: Collection<T>?) {
        val currentList = data
        when {
            // When the caller passes the adapter's own list, it is copied first, because clear()
            // would otherwise empty the source too.
            newData === currentList -> {
                if (newData.isNullOrEmpty()) {
                    currentList.clear()
                } else {
                    val list: MutableList<T> = ArrayList(newData)
                    currentList.clear()
                    currentList.addAll(list)
                }
            }
            newData.isNullOrEmpty() -> currentList.clear()
            else -> {
                currentList.clear()
                currentList.addAll(newData)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Set a new data to adapter.
     *
     * Be very careful,
     * this method can only be used for the initialization of RecyclerView.
     * In most cases, please use:
     * [setDiffNewData]
     * [setList]
     *
     * However, if you are sure that you need to refresh all the previous data,
     * it is recommended to clear the old data before using this method
     */
    open fun setNewInstance(list: MutableList<T>?) {
        if (list === data) {
            return
        }
        // The caller's list is adopted by reference, not copied, and null becomes a fresh empty
        // list.
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }
}
