/*
 * Binds FaceDeviceInfo rows in a MultiType list. Each row shows the device name, a check mark when
 * selected, and either the check view or an offline label depending on state. The shared click
 * listener gets the bound info back through the view tag.
 */
package com.drabevan.module.facemanager.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo

import me.drakeet.multitype.ItemViewBinder

class DeviceItemBinder(var onClickListener: View.OnClickListener? = null) : ItemViewBinder<FaceDeviceInfo, DeviceItemBinder.ViewHolder>(){
    override fun onBindViewHolder(holder: ViewHolder, info: FaceDeviceInfo) {
        holder.bind(info)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_face_device, parent, false)
        // One listener serves every row, and it is attached at creation, before any data is bound.
        onClickListener?.let {
            view.setOnClickListener(it)
        }
        return ViewHolder(view)

    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mOffLine =  itemView.findViewById<TextView>(R.id.tv_off_line)
        private val mItemName = itemView.findViewById<TextView>(R.id.tv_device_item_name)
        private val mCheckState = itemView.findViewById<ImageView>(R.id.iv_check_state)

        fun bind(info: FaceDeviceInfo){
            mItemName.text = info.deviceName
            if(info.isChecked){
                mCheckState.setImageResource(R.drawable.ic_check)
            }else{
                // Resource 0 clears the image, so a recycled row does not keep a stale check mark.
                mCheckState.setImageResource(0)
            }

            // state 1: device online
            if(info.state== 1){
                mCheckState.visibility =View.VISIBLE
                mOffLine.visibility =View.GONE
            }else{
                mCheckState.visibility =View.GONE
                mOffLine.visibility =View.VISIBLE
            }
            // Lets the shared click listener read this row's FaceDeviceInfo from the clicked view.
            itemView.tag = info
        }
    }
}
