/*
 * Binds one official plugin grid cell with the cover, download count, name and optional
 * description, then places the meta row according to whether a description is shown.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.R
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.aqaralife.plugin.bean.PluginInfoBean

class PluginOfficialAdapter : BaseQuickAdapter<PluginInfoBean, BaseViewHolder>(R.layout.adapter_plugin_official_grid_item) {

    override fun convert(holder: BaseViewHolder, item: PluginInfoBean) {
        PluginUiBinder.bindOfficialGridCover(holder.getView<ImageView>(R.id.ivCover), item.iconUrl)
        val downloadCountText = PluginUiBinder.formatMetricValue(item.downloadCount)
        // The download block is hidden when formatMetricValue yields blank text.
        holder.setGone(R.id.llDownload, downloadCountText.isBlank())
        holder.setText(R.id.tvDownloadCount, downloadCountText)
        holder.setText(R.id.tvPluginName, item.pluginName)

        // Because the text is trimmed, a description of only spaces counts as absent and hides
        // tvDesc.
        val description = item.pluginDesc.trim()
        val hasDescription = description.isNotEmpty()
        holder.setGone(R.id.tvDesc, !hasDescription)
        if (hasDescription) {
            holder.setText(R.id.tvDesc, description)
        }

        val metaView = holder.getView<LinearLayout>(R.id.llMeta)
        // The cast requires llMeta's parent to be a FrameLayout; reassigning the params applies
        // the gravity, bottom with a description and vertically centred without one.
        val layoutParams = metaView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = if (hasDescription) Gravity.BOTTOM else Gravity.CENTER_VERTICAL
        metaView.layoutParams = layoutParams
    }
}
