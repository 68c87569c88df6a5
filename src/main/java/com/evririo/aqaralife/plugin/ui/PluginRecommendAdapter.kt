/*
 * Binds each recommended plugin's icon, name, description, download count and rating into one row;
 * the icon goes through PluginUiBinder.bindIcon, the same call the official list uses.
 */
package com.evririo.aqaralife.plugin.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.bean.PluginInfoBean

/**
 * 推荐位列表适配器，负责渲染推荐图标、下载量和评分等基础信息。
 */
class PluginRecommendAdapter : BaseQuickAdapter<PluginInfoBean, BaseViewHolder>(
    R.layout.vh_plugin_recommend
) {

    override fun convert(holder: BaseViewHolder, item: PluginInfoBean) {
        PluginUiBinder.bindIcon(
            imageView = holder.getView(R.id.iv_plugin_icon),
            iconUrl = item.iconUrl
        )
        holder.setText(R.id.tv_plugin_name, item.pluginName)
        holder.setText(R.id.tv_plugin_desc, item.pluginDesc)
        // Download count and rating both pass through PluginUiBinder.formatMetricValue before
        // display, while name and description are set as given.
        holder.setText(R.id.tv_plugin_download_count, PluginUiBinder.formatMetricValue(item.downloadCount))
        holder.setText(R.id.tv_plugin_rating, PluginUiBinder.formatMetricValue(item.rating))
    }
}
