/*
 * Shows DetectingOptionItem rows, a plain title for Forced and a title plus a Switch for Toggle,
 * with the divider hidden under the last row. The list changes only through submitList or
 * updateChecked, and DiffUtil decides which rows rebind. Switch flips go out through
 * onToggleChanged with the row's id, and the adapter does not update its own list when a switch is
 * flipped.
 */
package com.drabevan.module.camera.widget.guide

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R

/**
 * 检测选项列表适配器。
 *
 * 最后一项隐藏 divider。
 */
internal class DetectingOptionAdapter(
    private val onToggleChanged: (id: String, isChecked: Boolean) -> Unit
) : ListAdapter<DetectingOptionItem, RecyclerView.ViewHolder>(DIFF) {

    companion object {
        private const val TYPE_FORCED = 0
        private const val TYPE_TOGGLE = 1

        /**
         * Rows count as the same item when their ids match. Their contents are equal only for the
         * same subclass with the same title and, for Toggle, the same isChecked. Example: Toggle
         * face unchecked becoming Toggle face checked keeps the row in place and rebinds it.
         */
        private val DIFF = object : DiffUtil.ItemCallback<DetectingOptionItem>() {
            override fun areItemsTheSame(oldItem: DetectingOptionItem, newItem: DetectingOptionItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DetectingOptionItem, newItem: DetectingOptionItem): Boolean {
                return if (oldItem::class != newItem::class) false
                else if (oldItem is DetectingOptionItem.Toggle && newItem is DetectingOptionItem.Toggle) {
                    oldItem.isChecked == newItem.isChecked && oldItem.titleResId == newItem.titleResId
                } else oldItem.titleResId == newItem.titleResId
            }
        }
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is DetectingOptionItem.Forced -> TYPE_FORCED
        is DetectingOptionItem.Toggle -> TYPE_TOGGLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Any view type other than TYPE_TOGGLE gets the Forced layout.
        TYPE_TOGGLE -> ToggleVH(parent.inflate(R.layout.ds_setting_item_detecting_toggle))
        else -> ForcedVH(parent.inflate(R.layout.ds_setting_item_detecting_forced))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemCount is read at bind time, so the divider reflects the list size when this row was
        // last bound.
        val isLast = position == itemCount - 1
        when (holder) {
            is ForcedVH -> holder.bind(getItem(position) as DetectingOptionItem.Forced, isLast)
            is ToggleVH -> holder.bind(getItem(position) as DetectingOptionItem.Toggle, isLast)
        }
    }

    /** 局部更新某个 Toggle 项的选中状态（不影响 Forced 项） */
    fun updateChecked(id: String, checked: Boolean) {
        // Every Toggle whose id matches is replaced by a new copy with the new state. Forced items
        // and unknown ids pass through unchanged, so DiffUtil finds nothing to update.
        submitList(currentList.map {
            if (it is DetectingOptionItem.Toggle && it.id == id) {
                DetectingOptionItem.Toggle(it.id, it.titleResId, checked)
            } else it
        })
    }

    // ── ViewHolders ─────────────────────────────────────────────────────────

    /** 强制开启项：显示标题和 divider */
    inner class ForcedVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_item_title)
        private val divider: View = itemView.findViewById(R.id.divider)

        fun bind(item: DetectingOptionItem.Forced, isLast: Boolean) {
            title.setText(item.titleResId)
            divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    /** 可切换项：显示标题、Switch 和 divider */
    inner class ToggleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_item_title)
        private val toggle: Switch = itemView.findViewById(R.id.switch_item)
        private val divider: View = itemView.findViewById(R.id.divider)

        fun bind(item: DetectingOptionItem.Toggle, isLast: Boolean) {
            title.setText(item.titleResId)
            // The listener is cleared before isChecked is set, so rebinding a recycled view does
            // not report the previous row's state through onToggleChanged.
            toggle.setOnCheckedChangeListener(null)
            toggle.isChecked = item.isChecked
            toggle.setOnCheckedChangeListener { _, checked -> onToggleChanged(item.id, checked) }
            divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }
}
