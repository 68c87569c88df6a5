/*
 * Item provider for the board adapter's recommended rows under ITEM_TYPE_PANEL_RECOMMEND. It loads
 * a thumbnail from the entry's template, shows item_tv and sets the title from the entry name.
 * Each view is found with findViewById and handled inside ?.let, so a layout without one of them
 * just skips that step. The payload bind repeats the same three steps, so a partial refresh
 * redraws the whole row.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.loadThumbnail
import com.drabevan.commonui.layout.RxTextView

class HomeRecommendPanelItemProvider(
        override val itemViewType: Int = HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL_RECOMMEND,
        override val layoutId: Int = R.layout.recommend_config_panel_item_board
) : BaseItemProvider<PanelBoardEntity>() {

    override fun convert(helper: BaseViewHolder, item: PanelBoardEntity) {
        // contexts?.template may be null and is passed to panelThumbnailNetwork as is. The ratio
        // is 1.0 on HD and 0.8 otherwise.
        helper.itemView.findViewById<ImageView>(R.id.item_top_image)?.let { imgView ->

            imgView.loadThumbnail(HomeImageUrlManager.panelThumbnailNetwork(item.contexts?.template),
                    placeholder = R.drawable.recommend_config_panle_place_no_image,
                    ratio = if (isHD()) 1.0f else 0.8f) }
        // Visibility is set to VISIBLE on every bind; nothing in this provider hides it.
        helper.itemView.findViewById<RxTextView>(R.id.item_tv)?.let { textView ->
            textView.visibility = View.VISIBLE
        }
        helper.itemView.findViewById<TextView>(R.id.item_tv_title)?.let { textView ->
            textView.text = item.name
        }

    }

    /**
     * The payload contents are ignored: after the base call, the same image, visibility and title
     * steps as the full bind run again.
     */
    override fun convert(helper: BaseViewHolder, item: PanelBoardEntity, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        helper.itemView.findViewById<ImageView>(R.id.item_top_image)?.let { imgView ->
            imgView.loadThumbnail(HomeImageUrlManager.panelThumbnailNetwork(item.contexts?.template),
                    placeholder = R.drawable.recommend_config_panle_place_no_image,
                    ratio = if (isHD()) 1.0f else 0.8f) }
        helper.itemView.findViewById<RxTextView>(R.id.item_tv)?.let { textView ->
            textView.visibility = View.VISIBLE
        }
        helper.itemView.findViewById<TextView>(R.id.item_tv_title)?.let { textView ->
            textView.text = item.name
        }
    }
}
