/*
 * Lists DeviceDetailSelectBean rows in a RecyclerView, each showing an icon, name, position name
 * and a selection mark. A click on a row reports that row's bean to the listener given to the
 * constructor. addData swaps in a whole new list and redraws every row.
 */
package com.drabevan.sdk.device.function.replace.gateway

import com.drabevan.sdk.device.function.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.sdk.device.function.common.utils.DeviceFunctionImageUtils
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener

class GatewayReplaceListAdapter(private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<ViewHolder>() {
    private val mutableDevices = mutableListOf<DeviceDetailSelectBean>()

    /**
     * Returns the adapter's own mutable list, so edits made through it appear only after a notify
     * call.
     */
    val devices
        get() = mutableDevices

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.df_lr_item_device_select_gateway, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mutableDevices[position]
        DeviceFunctionImageUtils.loadDeviceIcon(
            bean.deviceDetail.model,
            bean.deviceDetail.xcode,
            holder.ivDeviceIcon
        )
        holder.tvDeviceName.text = bean.deviceDetail.deviceName
        holder.tvDevicePositionName.text = bean.deviceDetail.positionName
        // INVISIBLE keeps the mark's space, so rows line up whether or not they are selected.
        holder.ivSelected.visibility = if (bean.isSelected) View.VISIBLE else View.INVISIBLE
        // The listener is set again on each bind, so a recycled row always reports the bean it
        // shows now.
        holder.itemView.setOnClickListener { onItemClickListener.onItemClick(it, bean) }
    }

    override fun getItemCount(): Int = mutableDevices.size

    fun addData(newData: List<DeviceDetailSelectBean>) {
        // Clearing first means the new list replaces the old one rather than being appended to it.
        mutableDevices.clear()
        mutableDevices.addAll(newData)
        notifyDataSetChanged()
    }
}
