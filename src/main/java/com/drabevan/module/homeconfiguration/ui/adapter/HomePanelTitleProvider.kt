/*
 * Item provider for the board adapter's title rows: it registers under ITEM_TYPE_PANEL_TITLE with
 * the title layout and binds only the title text.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

/**
 * Section header row. A null or blank name clears the title view.
 */
class HomePanelTitleProvider(
        override val itemViewType: Int = HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL_TITLE,
        override val layoutId: Int = R.layout.recommend_config_panel_item_title
) : BaseItemProvider<PanelBoardEntity>() {

    override fun convert(helper: BaseViewHolder, item: PanelBoardEntity) {
        if (!item.name.isNullOrBlank()) {
            helper.setText(R.id.item_tv_title, item.name)
        } else {
            // An empty string is set explicitly so a recycled row does not keep a title from an
            // earlier item.
            helper.setText(R.id.item_tv_title, "")
        }
    }
}
