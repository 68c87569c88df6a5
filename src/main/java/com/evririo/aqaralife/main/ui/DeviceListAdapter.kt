/*
 * Binds paged HomeDeviceRowItem values into item_device rows, each showing the device name, status
 * text, an icon loaded with Glide and an optional quick switch. DeviceDiffCallback, passed to the
 * paging base class, decides which rows get rebound when a new page list arrives. The two click
 * callbacks are read again on every bind, so a callback set or replaced later only reaches rows
 * bound after that point.
 */
package com.evririo.aqaralife.main.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evririo.aqaralife.R

class DeviceListAdapter :
    PagingDataAdapter<HomeDeviceRowItem, DeviceListAdapter.DeviceViewHolder>(DeviceDiffCallback()) {

    var onItemClick: ((HomeDeviceRowItem) -> Unit)? = null

    var onQuickSwitchClick: ((HomeDeviceRowItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_device, parent, false)
        return DeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // getItem returns null for a placeholder slot, and that row then keeps whatever it showed
        // before.
        val item = getItem(position) ?: return
        holder.bind(item, onItemClick, onQuickSwitchClick)
    }

    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView = itemView.findViewById(R.id.device_name)
        private val iconView: ImageView = itemView.findViewById(R.id.device_icon)
        private val statusView: TextView = itemView.findViewById(R.id.device_status)
        private val switchView: SwitchCompat = itemView.findViewById(R.id.device_switch)

        fun bind(
            item: HomeDeviceRowItem,
            onItemClick: ((HomeDeviceRowItem) -> Unit)?,
            onQuickSwitchClick: ((HomeDeviceRowItem) -> Unit)?
        ) {
            val value = item.device
            // Margins are reset on every bind because rows are recycled, leaving only a bottom gap
            // of home_section_gap_12 between rows. If the layout params are not margin params, the
            // cast gives null and the spacing step is skipped.
            val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                val spacing = itemView.context.resources.getDimensionPixelSize(R.dimen.home_section_gap_12)
                params.marginStart = 0
                params.marginEnd = 0
                params.topMargin = 0
                params.bottomMargin = spacing
                itemView.layoutParams = params
            }
            // Offline devices are dimmed to 40% opacity, and this includes the switch and the
            // icon.
            itemView.alpha = if (value.isOnline) 1.0f else 0.4f
            nameView.text = value.deviceName
            statusView.text = value.statusText
            // The switch shows the stored on/off value; a tap asks for the opposite, and the row is
            // redrawn from the new value once the write is read back.
            switchView.visibility = if (value.quickSwitchEnabled) View.VISIBLE else View.GONE
            switchView.isChecked = value.quickSwitchChecked
            // While a write is pending the switch is disabled, so repeat taps cannot queue further
            // requests.
            switchView.isEnabled = !value.quickSwitchLoading
            switchView.setOnClickListener {
                // A SwitchCompat toggles itself before its click listener runs. Setting it back to
                // the stored value here means it only flips when a rebind brings the new value.
                switchView.isChecked = value.quickSwitchChecked
                onQuickSwitchClick?.invoke(item)
            }
            val iconPath = value.deviceIcon
            // A null or blank path falls back to the bundled bg_light drawable. The same drawable
            // is shown while a remote icon loads and if that load fails.
            val iconModel = if (iconPath.isNullOrBlank()) R.drawable.bg_light else iconPath
            Glide.with(iconView)
                .load(iconModel)
                .placeholder(R.drawable.bg_light)
                .error(R.drawable.bg_light)
                .into(iconView)
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }
}
