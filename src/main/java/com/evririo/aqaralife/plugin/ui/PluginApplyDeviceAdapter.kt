/*
 * Shows device options for applying a plugin; each row has a name, joined device types, an icon
 * and either an apply action or an applied state. Lists are submitted through ListAdapter, and
 * DIFF_CALLBACK matches rows by did so only changed rows are rebound. A single listener receives
 * the option for a tap on the row, the action or the applied area.
 */
package com.evririo.aqaralife.plugin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.ItemPluginApplyDeviceBinding
import com.evririo.aqaralife.plugin.model.PluginApplyDeviceOption

class PluginApplyDeviceAdapter :
    ListAdapter<PluginApplyDeviceOption, PluginApplyDeviceAdapter.PluginApplyDeviceViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * Null until setOnItemClickListener is called, so taps before then do nothing.
     */
    private var onItemClickListener: ((PluginApplyDeviceOption) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PluginApplyDeviceViewHolder {
        val binding = ItemPluginApplyDeviceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PluginApplyDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PluginApplyDeviceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setOnItemClickListener(listener: (PluginApplyDeviceOption) -> Unit) {
        onItemClickListener = listener
    }

    inner class PluginApplyDeviceViewHolder(
        private val binding: ItemPluginApplyDeviceBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PluginApplyDeviceOption) {
            binding.tvDeviceName.setText(item.name)
            // Two types A and B give "A / B"; an empty list gives an empty string, which hides the
            // model line.
            val modelText = item.deviceTypes.joinToString(" / ")
            binding.tvDeviceModel.setText(modelText)
            binding.tvDeviceModel.isVisible = modelText.isNotBlank()

            // A blank URL shows the local default image and starts no load.
            if (item.iconUrl.isBlank()) {
                binding.ivDeviceIcon.setImageResource(R.drawable.mall_icon_img_default_goods)
            } else {
                PluginUiBinder.bindIcon(binding.ivDeviceIcon, item.iconUrl)
            }

            // Exactly one of the applied state and the apply action is visible in each row.
            binding.layoutAppliedState.isVisible = item.isApplied
            binding.tvApplyAction.isVisible = !item.isApplied

            // These lambdas read the listener at tap time, so a listener set after binding still
            // applies, and all three targets pass the same item.
            binding.root.clickWithFilter {
                onItemClickListener?.invoke(item)
            }
            binding.tvApplyAction.clickWithFilter {
                onItemClickListener?.invoke(item)
            }
            binding.layoutAppliedState.clickWithFilter {
                onItemClickListener?.invoke(item)
            }
        }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PluginApplyDeviceOption>() {
            override fun areItemsTheSame(
                oldItem: PluginApplyDeviceOption,
                newItem: PluginApplyDeviceOption
            ): Boolean {
                // Rows with the same did count as the same device even if other fields changed, so
                // they are updated in place rather than removed and added.
                return oldItem.did == newItem.did
            }

            override fun areContentsTheSame(
                oldItem: PluginApplyDeviceOption,
                newItem: PluginApplyDeviceOption
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
