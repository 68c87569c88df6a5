/*
 * Shows a list of image URLs, one ImageView per row loaded through the load extension. A tap hands
 * that ImageView to the optional onclickListener; with a null listener, taps do nothing.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.view.View
import android.widget.ImageView
import com.drabevan.external.manager.load
import com.drabevan.external.utils.clickWithFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R

class HomePanelThemePreviewAdapter(
        imgList: ArrayList<String>,
        private val onclickListener: View.OnClickListener?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.recommend_theme_preview_item, imgList) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val itemView = holder.getView<ImageView>(R.id.imageView)
        itemView.clickWithFilter {
            onclickListener?.onClick(itemView)
        }

        itemView.load(item)
    }
}
