/*
 * Lists cards for choosing, with each row drawn by one of two item providers picked by the
 * entity's itemType. New data is diffed in, and taps on the card and room-add views arrive as
 * child clicks.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.adapter.diffUtil.HomeCardChooseDiffCallback

class HomeCardChooseAdapter : BaseProviderMultiAdapter<PanelBoardEntity>() {
    init {
        setDiffCallback(HomeCardChooseDiffCallback())
        addChildClickViewIds(R.id.iv_card, R.id.iv_card_room_add)
        addItemProvider(HomeDeviceProvider())
        addItemProvider(RoomNameTitleProvider())
    }

    override fun getItemType(data: List<PanelBoardEntity>, position: Int): Int {
        // A position past the end falls back to the card type.
        return data.getOrNull(position)?.itemType ?: ITEM_TYPE_CARD
    }

    companion object {
        const val ITEM_TYPE_CARD = 0
        const val ITEM_TYPE_TITLE = -1
    }
}
