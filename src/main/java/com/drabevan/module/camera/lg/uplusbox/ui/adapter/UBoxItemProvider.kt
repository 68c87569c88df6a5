/*
 * Binds an ordinary video row: a Glide thumbnail loaded from a UBoxPhoto model, an event label and
 * icon taken from the video type, and a 12-hour trigger time. When a row is unchecked, it walks
 * back to that row's group header, clears the header's selected flag and rebinds only the header's
 * checkbox.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter

import android.content.Context
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.DateUtil
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.model.entity.VideoType
import com.drabevan.module.camera.lg.uplusbox.model.glide.UBoxPhoto
import java.text.SimpleDateFormat
import java.util.Locale

class UBoxItemProvider(onItemClick: (Video, Int, Boolean) -> Unit) : UBoxSelectableItemProvider(onItemClick) {
    override val itemViewType: Int = UBoxVideoAdapter.ITEM_TYPE
    override val layoutId: Int = R.layout.item_video_list
    private val sdformat12 = SimpleDateFormat("hh:mma", Locale.US)

    override fun convert(helper: BaseViewHolder, data: Video) {
        super.convert(helper, data)
        val imgEventIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvEventType = helper.getView<TextView>(R.id.tv_event_type)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val ivThumbnail = helper.getView<ImageView>(R.id.iv_thumbnail)

        //加载缩略图
        Glide.with(context)
            .load(UBoxPhoto(data, data.auth))
            .placeholder(R.drawable.ic_photo_photo)
            .error(R.drawable.ic_photo_video)
            .into(ivThumbnail)

        data.videoType?.let {
            val type = VideoType.fromInt(it.toInt())
            // Type codes that VideoType.fromInt does not recognize fall back to the default
            // message text and the device icon.
            if (type == null) {
                tvEventType.setText(R.string.message_center_default)
                imgEventIcon.setImageResource(R.drawable.s_b_ic_card_device)
            } else {
                tvEventType.setText(type.strResId)
                imgEventIcon.setImageResource(type.iconResId)
            }
        }
        // triggerTime is formatted by DateUtil.formatHour12 with this provider's context.
        tvTime.text = formatTimestamp(context, data.triggerTime)
    }

    private fun formatTimestamp(
        context: Context,
        timestamp: Long
    ): String {
        return DateUtil.formatHour12(context, timestamp)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val lst = getAdapter()?.data

        // Only unchecking is handled here; checking a row never changes its header.
        if (!isChecked && lst != null) {
            // indexOf matches the Video that updateCheckBoxCheckStatus stored as the checkbox tag;
            // -1 means that item is no longer in the list.
            val mPosition = lst.indexOf(buttonView.tag)
            if (mPosition == -1) {
                return
            }
            var titlePosition = 0
            var titleItem: Video? = null
            // Scans back from the row itself, e.g. a row at 7 under a header at 3 stops at 3; if
            // no header comes before it, nothing changes.
            for (i in mPosition downTo 0) {
                val itemData =(lst[i] as Video)
                if (itemData.isTitle) {
                    titlePosition = i
                    titleItem = itemData
                    break
                }
            }

            titleItem?.let {
                it.isSelected = false
                // The "select" payload rebinds only the header checkbox, with its listener
                // detached meanwhile, so the header's own onCheckedChanged does not fire and clear
                // the whole group.
                getAdapter()?.notifyItemChanged(titlePosition, "select")
            }
        }
    }
}
