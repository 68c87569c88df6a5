/*
 * Shows a list of plugin switch candidates. Each row has a radio button, an icon, a name, a
 * description and an official action control. The selected plugin id is kept in the adapter rather
 * than in the items, so updateSelection can rebind just the rows whose checked state changes.
 * Callers register three optional callbacks through the setters, for selection, detail opening and
 * action clicks; taps whose callback is unset do nothing.
 */
package com.evririo.aqaralife.plugin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.databinding.ItemPluginSwitchCandidateBinding
import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate

class PluginSwitchCandidateAdapter :
    ListAdapter<PluginSwitchCandidate, PluginSwitchCandidateAdapter.PluginSwitchCandidateViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * Each row's pluginId is compared with this in bind. Because it is not part of any item, the
     * list only learns of a change through the notifications sent by updateSelection.
     */
    private var selectedPluginId: String = ""
    private var onSelectListener: ((PluginSwitchCandidate) -> Unit)? = null
    private var onOpenDetailListener: ((PluginSwitchCandidate) -> Unit)? = null
    private var onActionClickListener: ((PluginSwitchCandidate, PluginOfficialListActionState) -> Unit)? = null

    private companion object {
        /**
         * Items are matched by pluginId and their contents compared with equals. A new actionState
         * for the same plugin therefore rebinds that row in place rather than treating it as a new
         * item.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PluginSwitchCandidate>() {
            override fun areItemsTheSame(oldItem: PluginSwitchCandidate, newItem: PluginSwitchCandidate): Boolean {
                return oldItem.plugin.pluginId == newItem.plugin.pluginId
            }

            override fun areContentsTheSame(oldItem: PluginSwitchCandidate, newItem: PluginSwitchCandidate): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PluginSwitchCandidateViewHolder {
        return PluginSwitchCandidateViewHolder(
            ItemPluginSwitchCandidateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PluginSwitchCandidateViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun updateSelection(pluginId: String) {
        // Returning early on an unchanged id avoids needless rebinds.
        if (selectedPluginId == pluginId) return
        val previousSelectedPluginId = selectedPluginId
        selectedPluginId = pluginId
        // Both rows must be rebound: the old one to uncheck its radio and the new one to check it.
        // For example, moving from plugin a to plugin b notifies only the positions of a and b.
        notifySelectionItemChanged(previousSelectedPluginId)
        notifySelectionItemChanged(selectedPluginId)
    }

    fun setOnSelectListener(listener: (PluginSwitchCandidate) -> Unit) {
        onSelectListener = listener
    }

    fun setOnOpenDetailListener(listener: (PluginSwitchCandidate) -> Unit) {
        onOpenDetailListener = listener
    }

    fun setOnActionClickListener(listener: (PluginSwitchCandidate, PluginOfficialListActionState) -> Unit) {
        onActionClickListener = listener
    }

    private fun notifySelectionItemChanged(pluginId: String) {
        // Blank ids are skipped, so a blank previous or new selection sends no notification.
        if (pluginId.isBlank()) return
        // If the id is not in currentList, indexOfFirst returns -1 and nothing is notified.
        val adapterPosition = currentList.indexOfFirst { candidate ->
            candidate.plugin.pluginId == pluginId
        }
        if (adapterPosition >= 0) {
            notifyItemChanged(adapterPosition)
        }
    }

    inner class PluginSwitchCandidateViewHolder(
        private val binding: ItemPluginSwitchCandidateBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PluginSwitchCandidate) {
            binding.radioSelect.isChecked = item.plugin.pluginId == selectedPluginId
            PluginUiBinder.bindIcon(binding.ivIcon, item.plugin.iconUrl)
            binding.tvName.text = item.plugin.pluginName
            // A blank pluginDesc falls back to the plugin's description.
            binding.tvDesc.text = item.plugin.pluginDesc.ifBlank { item.plugin.description }
            // The binder's first callback argument is ignored. The click is forwarded with this
            // row's item and the action the binder reports.
            PluginOfficialActionViewBinder.bind(
                item.plugin,
                item.actionState,
                binding.layoutActionContainer,
                binding.tvAction,
                binding.layoutDownloadedAction,
                binding.viewProgressAction
            ) { _, action ->
                onActionClickListener?.invoke(item, action)
            }
            // Listener fields are read when a click happens, not when the row is bound, so setters
            // called after binding still take effect. The selection area and the radio select the
            // row, while the content area, icon, name and description open the detail.
            binding.layoutSelectionArea.clickWithFilter {
                onSelectListener?.invoke(item)
            }
            binding.radioSelect.clickWithFilter {
                onSelectListener?.invoke(item)
            }
            binding.layoutContentArea.clickWithFilter {
                onOpenDetailListener?.invoke(item)
            }
            binding.ivIcon.clickWithFilter {
                onOpenDetailListener?.invoke(item)
            }
            binding.tvName.clickWithFilter {
                onOpenDetailListener?.invoke(item)
            }
            binding.tvDesc.clickWithFilter {
                onOpenDetailListener?.invoke(item)
            }
        }
    }
}
