/*
 * Binds SeekBarViewBean items into slider rows of a multitype RecyclerView list.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder passes each item to
 * ViewHolder.onBind. onBind fills the labels and icons and maps the bean's value range onto whole
 * seek bar steps. While the user drags, the change callback gets each new value; on release, the
 * stop callback gets the final value. Both callbacks receive the bean and a value in bean units,
 * and the right-hand label is rewritten each time.
 */
package com.evririo.aqara.device.settingWidget.viewBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.aqara.R
import com.evririo.aqara.device.utils.PictureUtils

import me.drakeet.multitype.ItemViewBinder

class SeekBarViewBinder(val change: (bean: SeekBarViewBean, value: Int) -> Unit, val stop: (bean: SeekBarViewBean, value: Int) -> Unit) : ItemViewBinder<SeekBarViewBean, SeekBarViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: SeekBarViewBean) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.device_setting_cell_seek_bar, parent, false)
        return ViewHolder(root)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val seek_bar: SeekBar = itemView.findViewById(R.id.seek_bar)
        val iv_left: ImageView = itemView.findViewById(R.id.iv_left)
        val iv_right: ImageView = itemView.findViewById(R.id.iv_right)
        val tv_cell_left: TextView = itemView.findViewById(R.id.tv_cell_left)
        val tv_lef_sub_info: TextView = itemView.findViewById(R.id.tv_lef_sub_info)
        val tv_cell_right: TextView = itemView.findViewById(R.id.tv_cell_right)
        val view_line_bottom = itemView.findViewById<View>(R.id.view_line_bottom)

        fun onBind(bean: SeekBarViewBean) {

            PictureUtils.setTextOrHide(tv_cell_left, bean.leftMainInfo)
            PictureUtils.setTextOrHide(tv_lef_sub_info, bean.leftSubInfo)
            tv_cell_right.visibility = View.VISIBLE
            // The value and unit are joined by a space, so a value of 50 with unit "%" shows "50
            // %".
            tv_cell_right.text = "${bean.value} ${bean.unit}"
            // Seek bar progress counts steps of `resolution` above `min`.
            seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags report a change; programmatic progress updates during
                    // binding arrive with fromUser false and are ignored.
                    if (fromUser) {
                        // Converts a step count back to bean units: with progress 5, resolution 5
                        // and min 10, the value is 35.
                        val value = progress * bean.resolution + bean.min
                        tv_cell_right.text = "$value ${bean.unit}"
                        change(bean, value)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // The value is null only when seekBar is null, in which case stop receives 0.
                    val value = seekBar?.progress?.times(bean.resolution)?.plus(bean.min)
                    tv_cell_right.text = "$value ${bean.unit}"
                    stop(bean, value ?: 0)
                }
            })
            // With min 10, max 100 and resolution 5, the bar gets 18 steps. A resolution of 0
            // makes this division throw.
            seek_bar.max = (bean.max - bean.min) / bean.resolution
            // Integer division drops any remainder, so a value of 37 becomes progress 5 and reads
            // back as 35.
            seek_bar.progress = (bean.value - bean.min) / bean.resolution
            if (!bean.leftIcon.isBlank()) {
                PictureUtils.loadPicture(iv_left, bean.leftIcon)
            }
            if (!bean.rightIcon.isBlank()) {
                PictureUtils.loadPicture(iv_right, bean.rightIcon)
            }
            // A blank icon string hides the icon, so a recycled row's earlier icon does not stay
            // visible.
            iv_left.visibility = if (bean.leftIcon.isNotBlank()) View.VISIBLE else View.GONE
            iv_right.visibility = if (bean.rightIcon.isNotBlank()) View.VISIBLE else View.GONE
            view_line_bottom.visibility = if (bean.isShowBottomLine) View.VISIBLE else View.GONE
        }
    }
}
