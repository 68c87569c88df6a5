/*
 * Shows an image with an optional caption as one row of a multitype list, sized from the bound
 * SettingBigPicEntity. onCreateViewHolder inflates the row layout, and onBindViewHolder hands each
 * item to ViewHolder.onBind. onBind applies the entity's width and height, caption and picture.
 */
package com.evririo.aqara.device.settingWidget.viewBinder

import com.evririo.aqara.R
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.aqara.device.utils.PictureUtils

import me.drakeet.multitype.ItemViewBinder

class SettingBigPicViewBinder : ItemViewBinder<SettingBigPicEntity, SettingBigPicViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: SettingBigPicEntity) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.compont_big_iamge_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_pic: ImageView = itemView.findViewById<ImageView>(R.id.iv_pic)
        val tv_desc:TextView = itemView.findViewById<TextView>(R.id.tv_desc)
        /**
         * These sizes are read once, when the holder is created, from the freshly inflated layout.
         * A later item with width or height 0 therefore gets the layout's size back, not the size
         * left by the previous item bound to this recycled holder.
         */
        private val defaultWidth = iv_pic.layoutParams.width
        private val defaultHeight = iv_pic.layoutParams.height
        fun onBind(bean: SettingBigPicEntity) {
            val params = iv_pic!!.layoutParams
            if (bean.width != 0) {
                params.width = bean.width
            } else {
                params.width = defaultWidth
            }
            if (bean.height != 0) {
                params.height = bean.height
            } else {
                params.height = defaultHeight
            }
            tv_desc.text = bean.desc
            // The caption is hidden for a null or empty desc, so no blank text row takes space
            // under the image.
            tv_desc.visibility = if (TextUtils.isEmpty(bean.desc)) View.GONE else View.VISIBLE
            // The image is loaded only for a non-empty pic_name.
            if (!TextUtils.isEmpty(bean.pic_name)){
                PictureUtils.loadImage(iv_pic, bean.pic_name, null)
            }
        }
    }
}
