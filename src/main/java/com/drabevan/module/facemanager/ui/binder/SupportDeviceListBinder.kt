/*
 * Renders a grouped device list where each DeviceSupportListBean is either a header showing
 * positionName or a content row with a device icon and name. onCreateViewHolder inflates
 * device_support_item_layout into the nested ViewHolder, and onBindViewHolder passes the bean and
 * the current onItemClickListener to ViewHolder.bind. The bean's viewShapeType picks the rounded
 * background of the content block, and only content rows react to clicks.
 */
package com.drabevan.module.facemanager.ui.binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.DeviceSupportListBean
import com.evririo.aqaralife.utils.DeviceRoutingUtil
import me.drakeet.multitype.ItemViewBinder

/**
 * onItemClickListener is a var, so a listener set after construction takes effect the next time
 * each row is bound.
 */
class SupportDeviceListBinder(var onItemClickListener: OnItemClickListener<DeviceSupportListBean>? = null) : ItemViewBinder<DeviceSupportListBean, SupportDeviceListBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, info: DeviceSupportListBean) {
        holder.bind(info, onItemClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.device_support_item_layout, parent, false)
        return ViewHolder(view)
    }

    interface OnItemClickListener<T> {
        /**
         * This binder always passes true as isBoolean.
         */
        fun onItemClick(isBoolean: Boolean, item: T)
    }

    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("UseSwitchCompatOrMaterialCode")
        var tvHead: TextView = itemView.findViewById(R.id.tv_head_view)
        var ivDevice: ImageView = itemView.findViewById(R.id.iv_device)
        var tvName: TextView = itemView.findViewById(R.id.tv_device_name)
        var clContent: ConstraintLayout = itemView.findViewById(R.id.cl_content)

        fun bind(bean: DeviceSupportListBean, listener: OnItemClickListener<DeviceSupportListBean>? = null) {

            // Any viewType other than TYPE_CONTENT is treated as a header: the header text is
            // shown and the content block is hidden.
            if (bean.viewType == DeviceSupportListBean.TYPE_CONTENT) {
                tvHead.visibility = View.GONE
                clContent.visibility = View.VISIBLE
            } else {
                tvHead.text = bean.positionName
                tvHead.visibility = View.VISIBLE
                clContent.visibility = View.GONE
            }

            when {
                bean.viewShapeType == DeviceSupportListBean.TYPE_VIEW_TOP -> {
                    clContent.setBackgroundResource(R.drawable.channel_corner_top_sp)
                }
                bean.viewShapeType == DeviceSupportListBean.TYPE_VIEW_BOTTOM -> {
                    clContent.setBackgroundResource(R.drawable.channel_corner_bottom_sp)
                }
                bean.viewShapeType == DeviceSupportListBean.TYPE_VIEW_MIDDLE -> {
                    clContent.setBackgroundResource(R.drawable.channel_corner_middle_sp)
                }
                else -> {
                    clContent.setBackgroundResource(R.drawable.channel_corner_single_sp)
                }
            }

            DeviceRoutingUtil.loadDeviceIconByModelAndXcode(ivDevice, bean.model, null, 0)
            tvName.text = bean.deviceName

            // The listener is checked at bind time, so header rows, and any row bound while no
            // listener is set, get no click handling.
            if (listener != null && bean.viewType == DeviceSupportListBean.TYPE_CONTENT) itemView.setOnClickListener {
                listener.onItemClick(true, bean)
            } else {
                // A recycled row must not keep the click listener of a previously bound item
                itemView.setOnClickListener(null)
            }

        }
    }
}
