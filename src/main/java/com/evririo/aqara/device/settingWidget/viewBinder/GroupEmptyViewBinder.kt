/*
 * Shows a GroupEmptyViewBean as one list row. onCreateViewHolder inflates setting_empty_layout,
 * and the ViewHolder finds its image and two text views. onBindViewHolder then hands each item to
 * ViewHolder.onBind, which copies the image resource, title and hint into those views.
 */
package com.evririo.aqara.device.settingWidget.viewBinder

import com.evririo.aqara.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import me.drakeet.multitype.ItemViewBinder

class GroupEmptyViewBinder : ItemViewBinder<GroupEmptyViewBean, GroupEmptyViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: GroupEmptyViewBean) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView, while parent still supplies
        // the layout params.
        val view = inflater.inflate(R.layout.setting_empty_layout, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookups run once per holder, so a recycled row only has its values reset.
         */
        var iv_empty = itemView.findViewById<ImageView>(R.id.iv_empty)
        var tv_title = itemView.findViewById<TextView>(R.id.tv_title)
        var tv_hint = itemView.findViewById<TextView>(R.id.tv_hint)
        fun onBind(bean: GroupEmptyViewBean) {
            iv_empty.setImageResource(bean.emptyImgId)
            tv_title.text = bean.title
            tv_hint.text = bean.hint
        }
    }
}
