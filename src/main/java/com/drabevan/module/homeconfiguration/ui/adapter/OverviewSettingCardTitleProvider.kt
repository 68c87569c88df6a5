/*
 * Draws the title rows of the overview settings list, taking rows whose itemType is the TITLE
 * ordinal. When known is true the row gets a fixed heading; otherwise the heading is built from
 * usage.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R

class OverviewSettingCardTitleProvider : BaseItemProvider<MultiCardSettingEntity>() {

    override val itemViewType: Int = OverviewSettingCardItemType.TITLE.ordinal

    override val layoutId: Int = R.layout.home_adapter_item_multi_overview_setting_title

    override fun convert(helper: BaseViewHolder, item: MultiCardSettingEntity) {
        val tittle = if (item.known)
            context.getString(R.string.setting_overview_config_known_title)
        else String.format(context.getString(R.string.setting_overview_config_known_unknown_title), item.usage)
        helper.setText(R.id.tvTitle, tittle)

    }
}
