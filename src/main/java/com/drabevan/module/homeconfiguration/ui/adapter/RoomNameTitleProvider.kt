/*
 * Binds a room title row in a multi-type list by writing the entity's positionName into the title
 * text. Both the default view type of -1 and the layout can be overridden through the constructor.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

class RoomNameTitleProvider(
    override val itemViewType: Int = -1,
    override val layoutId: Int = R.layout.home_configuration_item_room_name_title
) : BaseItemProvider<PanelBoardEntity>() {

    override fun convert(helper: BaseViewHolder, item: PanelBoardEntity) {
        helper.setText(R.id.home_configuration_tv_room_name_title, item.positionName)
    }
}
