/*
 * Shows detection setting items in a RecyclerView. Forced items appear as title-only rows, and
 * toggle items appear as rows with a switch. Each switch flip is passed to the constructor
 * callback with the item id and attribute key, and the adapter's list stays unchanged. The caller
 * sends state back through updateChecked or updateAllChecked. Each of these builds a new list with
 * fresh Toggle objects and submits it, so DiffUtil rebinds only the rows that changed.
 */
package com.drabevan.module.camera.setting.detection

import com.drabevan.module.camera.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class DetectionSettingAdapter(
    private val onToggleChanged: (id: String, attrKey: String, isChecked: Boolean) -> Unit
) : ListAdapter<DetectionSettingItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private const val TYPE_FORCED = 0
        private const val TYPE_TOGGLE = 1

        /**
         * Items match by id. For contents, a toggle compares its title and checked state, and a
         * forced item compares only its title. Neither attrKey nor definition is compared.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DetectionSettingItem>() {
            override fun areItemsTheSame(
                oldItem: DetectionSettingItem,
                newItem: DetectionSettingItem
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: DetectionSettingItem,
                newItem: DetectionSettingItem
            ): Boolean {
                // When the same id switches between forced and toggle, the item counts as changed
                // and is bound again under its new view type.
                if (oldItem::class != newItem::class) return false
                return when {
                    oldItem is DetectionSettingItem.Toggle && newItem is DetectionSettingItem.Toggle ->
                        oldItem.isChecked == newItem.isChecked &&
                                oldItem.titleResId == newItem.titleResId
                    else -> oldItem.titleResId == newItem.titleResId
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DetectionSettingItem.Forced -> TYPE_FORCED
        is DetectionSettingItem.Toggle -> TYPE_TOGGLE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder = when (type) {
        // Any type other than TYPE_TOGGLE falls back to the forced layout.
        TYPE_TOGGLE -> ToggleViewHolder(parent.inflate(R.layout.item_detection_setting_toggle))
        else -> ForcedViewHolder(parent.inflate(R.layout.item_detection_setting_forced))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // With 5 items, only position 4 is last, so its divider is hidden and rows 0 to 3 keep
        // theirs.
        val isLast = position == itemCount - 1
        when (holder) {
            is ForcedViewHolder -> holder.bind(getItem(position) as DetectionSettingItem.Forced, isLast)
            is ToggleViewHolder -> holder.bind(getItem(position) as DetectionSettingItem.Toggle, isLast)
        }
    }

    /**
     * 全量更新 toggle 状态：排除 forced 字段，其余 toggle 按 attrKey 由 [stateMap] 驱动，不在其中的保持原状态。
     * 一次 submitList 完成，RecyclerView 自动比对 diff 只 rebind 实际变化的项。
     */
    fun updateAllChecked(stateMap: Map<String, Boolean>) {
        // New Toggle instances are needed because isChecked is a var. Mutating the existing
        // objects would leave the old and new lists sharing them, and DiffUtil would see no
        // change. For example, with stateMap {"a" to true}, a toggle with attrKey "a" goes from
        // false to true, and a toggle with attrKey "b" is kept as it is.
        val newList = currentList.map {
            if (it is DetectionSettingItem.Toggle && stateMap.containsKey(it.attrKey)) {
                DetectionSettingItem.Toggle(
                    it.id,
                    it.titleResId,
                    it.attrKey,
                    stateMap[it.attrKey] ?: it.isChecked,
                    it.definition
                )
            } else it
        }
        submitList(newList)
    }

    /**
     * Matches by id, not attrKey, and forced items are never touched. With an unknown id, every
     * item is carried over, so nothing is rebound.
     */
    fun updateChecked(id: String, isChecked: Boolean) {
        val newList = currentList.map {
            if (it is DetectionSettingItem.Toggle && it.id == id) {
                DetectionSettingItem.Toggle(it.id, it.titleResId, it.attrKey, isChecked, it.definition)
            } else {
                it
            }
        }
        submitList(newList)
    }

    // ── Forced ───────────────────────────────────────────────────────────

    inner class ForcedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val divider: View = itemView.findViewById(R.id.divider)

        fun bind(item: DetectionSettingItem.Forced, isLast: Boolean) {
            tvTitle.setText(item.titleResId)
            divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    // ── Toggle ───────────────────────────────────────────────────────────

    inner class ToggleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val switchToggle: Switch = itemView.findViewById(R.id.switchToggle)
        private val divider: View = itemView.findViewById(R.id.divider)

        fun bind(item: DetectionSettingItem.Toggle, isLast: Boolean) {
            tvTitle.setText(item.titleResId)

            // 先移除旧 listener，防止 setChecked 触发回调
            switchToggle.setOnCheckedChangeListener(null)
            switchToggle.isChecked = item.isChecked

            // The lambda captures the item bound right now. Each rebind replaces the listener, so
            // callbacks report the row's current id and key.
            switchToggle.setOnCheckedChangeListener { _, isChecked ->
                onToggleChanged(item.id, item.attrKey, isChecked)
            }

            divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }
}

/**
 * attachToRoot is false because RecyclerView attaches the view itself, while the parent still
 * supplies the layout params.
 */
private fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)
