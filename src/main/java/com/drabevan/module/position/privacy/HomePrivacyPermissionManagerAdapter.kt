/*
 * Shows a list of devices in a RecyclerView, each with a selected flag and an enabled flag, and
 * collects the user's choices. addItems replaces the backing list and redraws it. onBindViewHolder
 * draws the icon, the name, the position label and the checkbox for each row, and dims disabled
 * rows. Row and checkbox clicks change isSelected in place and then call the owner's callback.
 * getSelectedDevices and getSelectedItems read that same list to return the chosen devices.
 */
package com.drabevan.module.position.privacy

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.position.R
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionBody
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity

/**
 * itemClickInvoke runs after each selection change made from a row or checkbox click, so the owner
 * can read the selection again.
 */
class HomePrivacyPermissionManagerAdapter(private val itemClickInvoke:()->Unit) : RecyclerView.Adapter<ViewHolder>(){
    private val deviceItemList = arrayListOf<PrivacyDeviceItem>()
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entityItem = deviceItemList[position].deviceInfo
        // The icon is loaded only when a non-blank URL comes back; a null or blank URL leaves the
        // image view unchanged.
        val iconUrl = DeviceImageUtils.getDeviceIconUrlByModelAndXcode(entityItem.model,entityItem.xcode)
        iconUrl?.let {
            if (it.isNotBlank()) DeviceImageUtils.loadImage(it,holder.ivDeviceIcon)
        }
        holder.itemCell.setTvCellLeft(entityItem.deviceName)
        if (deviceItemList[position].isEnable){
            holder.itemCell.setTvCellLeftBottom(entityItem.positionName)
        }else{
            // Disabled rows add a string resource after the position name, for example "Kitchen |
            // suffix", and only the part from the found index to the end is coloured.
            val power = LumiConfigWrapper.getApp().getString(2132023365)
            val allText = "${entityItem.positionName} | ${power}"
            val index = allText.indexOf(power)
            val spannable = SpannableString(allText)
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FF4036")),index,allText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.itemCell.setTvCellLeftBottom(spannable)
        }
        // A disabled row is drawn at 30% opacity, and its checkbox is shown unchecked and cannot
        // be clicked, whatever isSelected holds.
        if (deviceItemList[position].isEnable){
            holder.itemView.isEnabled = true
            holder.itemView.alpha = 1.0f
            holder.itemCell.setRightType(1,deviceItemList[position].isSelected)
            holder.itemCell.setIvRightClickable(true)
        }else{
            holder.itemView.isEnabled = false
            holder.itemView.alpha = 0.3f
            holder.itemCell.setRightType(1,false)
            holder.itemCell.setIvRightClickable(false)
        }
        // A row tap flips the selection and rebinds the row so the checkbox redraws, then notifies
        // the owner.
        holder.itemView.setOnClickListener {
            deviceItemList[position].isSelected = !deviceItemList[position].isSelected
            this.notifyItemChanged(position)
            itemClickInvoke.invoke()
        }
        // A checkbox tap takes its selection from the reported checked state, and no rebind is
        // requested here.
        holder.itemCell.setOnCheckboxClickListener { mView, mIsChecked ->
            deviceItemList[position].isSelected = mIsChecked
            itemClickInvoke.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.position_dialog_home_privacy_device_manager_item,parent,false))
    }

    /**
     * Replaces the whole list rather than appending to it, then redraws every row.
     */
    fun addItems(addItems:List<PrivacyDeviceItem>){
        this.deviceItemList.clear()
        this.deviceItemList.addAll(addItems)
        this.notifyDataSetChanged()
    }

    override fun getItemCount() = this.deviceItemList.size

    /**
     * Both getters keep list order and return an empty list when nothing is selected.
     */
    fun getSelectedDevices():List<HomePrivacyDevicePermissionEntity>{
        return deviceItemList.filter {
            it.isSelected
        }.map { deviceItem ->
            deviceItem.deviceInfo
        }
    }

    fun getSelectedItems():List<HomePrivacyDevicePermissionBody>{
        return deviceItemList.filter {
            it.isSelected
        }.map { deviceItem ->
            HomePrivacyDevicePermissionBody(
                deviceId = deviceItem.deviceInfo.deviceId,
                model = deviceItem.deviceInfo.model
            )
        }
    }

}
