/*
 * Binds banner items into item_plugin_banner rows through BaseQuickAdapter, setting the title, a
 * description and an icon loaded with Glide.
 */
package com.evririo.aqaralife.plugin.ui

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.bean.BannerBean

class PluginBannerAdapter : BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.item_plugin_banner) {
    override fun convert(holder: BaseViewHolder, item: BannerBean) {
        holder.setText(R.id.tvBannerTitle, item.title)
        // A blank subtitle falls back to desc, so a row with an empty subtitle shows the desc text
        // instead.
        holder.setText(R.id.tvBannerDesc, item.subtitle.ifBlank { item.desc })
        val imageView = holder.getView<ImageView>(R.id.ivBannerIcon)
        // A blank URL cancels the row's earlier load and leaves the icon empty.
        if (item.imageUrl.isBlank()) {
            Glide.with(imageView).clear(imageView)
            imageView.setImageDrawable(null)
        } else {
            // The same drawable is shown while loading and after a failed load.
            Glide.with(imageView)
                .load(item.imageUrl)
                .placeholder(R.drawable.ic_lava_toolbar_back)
                .error(R.drawable.ic_lava_toolbar_back)
                .into(imageView)
        }
    }
}
