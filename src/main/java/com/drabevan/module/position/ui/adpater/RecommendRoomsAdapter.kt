package com.drabevan.module.position.ui.adpater

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity

class RecommendRoomsAdapter : BaseQuickAdapter<RecommendRoomsEntity, BaseViewHolder>(R.layout.position_item_recommend_rooms) {
    init {
        // Registers tv_content for child clicks before any holder is created.
        addChildClickViewIds(R.id.tv_content)
    }

    override fun convert(holder: BaseViewHolder, item: RecommendRoomsEntity) {
        holder.getView<TextView>(R.id.tv_content).setText(item.roomName)
        // The tag carries the entity for the child click handler registered in init.
        holder.itemView.tag = item
    }

}
