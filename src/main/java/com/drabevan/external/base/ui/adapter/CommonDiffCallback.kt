/*
 * Compares list items for RecyclerView diffing: when both old and new item implement IDiffUtil
 * they decide identity, content and payload themselves; a mixed pair or plain objects fall back to
 * equals.
 */
package com.drabevan.external.base.ui.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs list items: items that implement IDiffUtil compare themselves, any other item by equality.
 */
class CommonDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is IDiffUtil && newItem is IDiffUtil) oldItem.areItemsTheSame(newItem) else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is IDiffUtil && newItem is IDiffUtil) oldItem.areContentsTheSame(newItem) else oldItem == newItem

    /**
     * A null payload makes the adapter rebind the whole row.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
        if (oldItem is IDiffUtil && newItem is IDiffUtil) oldItem.getChangePayload(newItem) else null
}
