/*
 * Binds volume rows in a multi-type list by filling the title, percentage text and seek bar from a
 * VolumeBean and showing or hiding both divider lines together. While the bar is dragged, only the
 * percentage text changes. The outer callback fires once the touch ends, with the bound item and
 * the final progress.
 */
package com.drabevan.module.camera.ui.cell.volume

import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.seekbar.CommonSeekBar
import com.drabevan.module.camera.R

class VolumeItemProvider(
    val onSeekBarChangeListener: OnSeekBarChangeListener? = null,
    val showDividerLine: Boolean = false
) : BaseItemProvider<Any>() {

    /**
     * Fixed view type 10, which the multi-type adapter uses to send items to this provider.
     */
    override val itemViewType: Int
        get() = 10

    override val layoutId: Int
        get() = R.layout.reader_item_volume

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is VolumeBean) {
            val tvTitle = helper.getView<TextView>(R.id.tv_title);
            val tvVolume = helper.getView<TextView>(R.id.tv_volume_num);
            val seekBar = helper.getView<CommonSeekBar>(R.id.seekBar);
            val dividerLine1 = helper.getView<View>(R.id.divider_line_1)
            val dividerLine2 = helper.getView<View>(R.id.divider_line_2)

            // Each bind sets a new listener, replacing the one from the item this recycled view
            // showed before, so callbacks report the current item.
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                    tvVolume.text = "$progress%"
                }

                override fun onStartTrackingTouch(bar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    onSeekBarChangeListener?.onProgressChanged(item, seekBar.progress)
                }
            })

            tvVolume.text = "${item.progress}%"
            // This is set after the listener, so the change also runs onProgressChanged and
            // rewrites the same text, but it never reaches the outer callback.
            seekBar.progress = item.progress

            dividerLine1.visibility = if (showDividerLine) View.VISIBLE else View.GONE
            dividerLine2.visibility = if (showDividerLine) View.VISIBLE else View.GONE

            // An empty title clears the text from whatever item this view showed before.
            if (!TextUtils.isEmpty(item.title)) {
                tvTitle.text = item.title
            } else {
                tvTitle.text = ""
            }
        }
    }

    interface OnSeekBarChangeListener {
        fun onProgressChanged(bean: VolumeBean?, progress: Int)
    }
}
