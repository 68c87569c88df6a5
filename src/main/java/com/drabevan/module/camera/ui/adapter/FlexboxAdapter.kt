/*
 * Binds a list with item types 0 and 1, which share one layout; only type 0 rows get text, which
 * is their own adapter position.
 */
package com.drabevan.module.camera.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R

class FlexboxAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        this.addItemType(0, R.layout.layout_flexbox_item)
        this.addItemType(1, R.layout.layout_flexbox_item)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                // The label comes from the holder's absolute position rather than from the item,
                // so it changes only when a row is rebound.
                holder.setText(R.id.text, holder.absoluteAdapterPosition.toString())
            }
        }
    }

    /**
     * Payloads are ignored, so every partial update does a full rebind.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity, payloads: List<Any>) {
        convert(holder, item)
    }
}
