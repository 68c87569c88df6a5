package com.drabevan.module.camera.widget.eventruler.diff

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import com.drabevan.module.camera.widget.eventruler.BaseAsyncDiffAdapter

/**
 * Diffs a new list against the adapter's data on the config's background executor (androidx
 * AsyncListDiffer), then makes it the adapter's data, dispatches the changes and tells the
 * listeners.
 */
class AsyncDiffer<T>(
    private val adapter: BaseAsyncDiffAdapter<T, *>,
    config: AsyncDifferConfig<T>,
) : DifferImp<T> {

    private val listeners = mutableListOf<ListChangeListener<T>>()
    private val differ = AsyncListDiffer(AdapterListUpdateCallback(adapter), config).apply {
        addListListener { previous, current ->
            adapter.data = current.toMutableList()
            listeners.forEach { it.onCurrentListChanged(previous, current) }
        }
    }

    override fun addListListener(listener: ListChangeListener<T>) {
        listeners.add(listener)
    }

    fun submitList(newList: MutableList<T>?, commitCallback: Runnable? = null) {
        differ.submitList(newList?.toList(), commitCallback)
    }
}
