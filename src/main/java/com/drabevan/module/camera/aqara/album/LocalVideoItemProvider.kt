/*
 * Binds one row of the local video album list, filling the icon, label and time from whichever
 * entity sits in the row's userData. A TimeSlot shows its recorded length and start time, and an
 * HourlyRecordEntity shows how many records it holds and its timestamp. Clicks go to the
 * onItemClick callback. The inherited selectable flag decides whether the checkbox or the whole
 * row takes the click.
 */
package com.drabevan.module.camera.aqara.album

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.HourlyRecordEntity
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.utils.timeMedium
import com.drabevan.module.p2p.entity.TimeSlot
import kotlin.math.abs

class LocalVideoItemProvider(onItemClick: ((entity : ItemEntity<*>, position : Int, isSelectView : Boolean) -> Unit)) : AlbumSelectableItemProvider(onItemClick) {
    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val timeView = helper.getView<TextView>(R.id.camera_album_local_video_item_timestamp)
        val videoIcon = helper.getView<ImageView>(R.id.camera_iv_album_item_local_video_icon)
        val textView = helper.getView<TextView>(R.id.camera_tv_album_item_local_video_type)
        // Stores the bound entity on the row view, so code that only holds the view can get the
        // entity back.
        helper.itemView.tag = data
        when (val userData = data.userData) {
            is TimeSlot -> {
                videoIcon.setImageResource(R.drawable.camera_video_normal)
                // abs keeps the length positive even if the slot's start and end are reversed; for
                // example, start 100 and end 160 give 60 seconds to formatDuration.
                textView.text = FormatUtils.formatDuration(abs(userData.endTimeSecond - userData.startTimeSecond).toInt())
                // Start seconds are scaled to milliseconds here, while
                // HourlyRecordEntity.timeStamp below is passed unscaled.
                timeView.text = timeMedium(userData.startTimeSecond * 1000)
            }
            is HourlyRecordEntity -> {
                videoIcon.setImageResource(R.drawable.camera_album_icon_autorecord)
                // The label holds a count of entries in the list, not a duration.
                textView.text = userData.list.size.toString()
                timeView.text = timeMedium(userData.timeStamp)
            }
        }
        // In select mode only the checkbox reports clicks; otherwise the whole row does, through
        // clickWithFilter. Both read adapterPosition when the click happens, so the position stays
        // right after rows move.
        if(selectable){
            val checkBox = helper.getView<CheckBox>(R.id.camera_item_album_checkbox)
            checkBox.setOnClickListener {
                onItemClick?.invoke(data,helper.adapterPosition,selectable)
            }
        }else{
            helper.itemView.clickWithFilter {
                onItemClick?.invoke(data,helper.adapterPosition,selectable)
            }
        }
    }

    override val layoutId: Int get() {
         return R.layout.camera_item_album_content_local_video
    }

    override val itemViewType: Int get() {
         // Matches the type 0 that LocalVideoListAdapter.getItemType returns for video rows.
         return 0
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
    }
}
