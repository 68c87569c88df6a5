/*
 * Binds each HomeBoardGuideEntity to a row showing its title, description and icon.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R

class HomeBoardGuideAdapter(val onFaqClick: () -> Unit = {}) :
    BaseQuickAdapter<HomeBoardGuideEntity, BaseViewHolder>(R.layout.item_home_board_guide) {

    override fun convert(holder: BaseViewHolder, item: HomeBoardGuideEntity) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.description, item.description)
        // icon is used directly as a drawable resource id.
        holder.setImageResource(R.id.icon, item.icon)

    }
}
