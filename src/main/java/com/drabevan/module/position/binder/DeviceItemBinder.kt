/*
 * Renders one device row from a FaceDeviceInfo in a multi-type RecyclerView list.
 * onCreateViewHolder inflates the row and attaches the optional shared click listener, and
 * onBindViewHolder hands each item to ViewHolder.bind. bind sets the name, the check mark and the
 * online/offline indicator, then stores the item in the row's tag so the clicked view carries its
 * item.
 */
package com.drabevan.module.position.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.position.R
import com.drabevan.module.position.model.bean.FaceDeviceInfo

import me.drakeet.multitype.ItemViewBinder

class DeviceItemBinder(var onClickListener: View.OnClickListener? = null) :
        ItemViewBinder<FaceDeviceInfo, DeviceItemBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, info: FaceDeviceInfo) {
        holder.bind(info)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_check_device, parent, false)
        // The listener is read only when a view is created, so assigning onClickListener later
        // reaches only rows created afterwards.
        onClickListener?.run {
            root.setOnClickListener(this)
        }
        val holder = ViewHolder(root)

        return holder
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mOffLine: TextView = itemView.findViewById(R.id.off_line)
        private val mItemName: TextView = itemView.findViewById(R.id.item_name)
        private val mCheckState: ImageView = itemView.findViewById(R.id.check_state)

        fun bind(info: FaceDeviceInfo) {
            mItemName.text = info.deviceName
            if (info.isChecked) {
                mCheckState.setImageResource(R.drawable.ic_check)
            } else {
                mCheckState.setImageResource(0)
            }
            // Only state 1 counts as online and shows the check slot with the offline label
            // hidden; any other value, such as 0, hides the check slot and shows the offline
            // label.
            if (info.state == 1) {
                mCheckState.visibility = View.VISIBLE
                mOffLine.visibility = View.GONE
            } else {
                mCheckState.visibility = View.GONE
                mOffLine.visibility = View.VISIBLE
            }
            itemView.tag = info
        }
    }
}
