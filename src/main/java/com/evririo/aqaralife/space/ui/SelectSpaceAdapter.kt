/*
 * Shows spaces as rows with their names, and marks the row whose spaceId equals selectedId. Each
 * tap passes the tapped entity to onItemClick. setSelectedId moves the mark by rebinding only the
 * affected rows.
 */
package com.evririo.aqaralife.space.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.aqaralife.R
import com.evririo.aqaralife.space.bean.SpaceEntity

class SelectSpaceAdapter(
    private var selectedId: String?,
    private val onItemClick: (SpaceEntity) -> Unit
) : BaseQuickAdapter<SpaceEntity, BaseViewHolder>(
    R.layout.item_select_space
) {

    init {
        setOnItemClickListener { _, _, position ->
            getItem(position)?.let(onItemClick)
        }
    }

    override fun convert(holder: BaseViewHolder, item: SpaceEntity) {
        holder.setText(R.id.select_space_item_name, item.name)
        holder.setVisible(R.id.select_space_item_icon, item.spaceId == selectedId)
        // Hides the divider on the last row only. For example, with three items, only the row at
        // position 2 has no divider.
        holder.setVisible(R.id.select_space_item_divider, holder.layoutPosition != data.lastIndex)
    }

    fun setSelectedId(selectedId: String?) {
        val oldId = this.selectedId
        this.selectedId = selectedId
        // Only the rows matching the old or new id are rebound, and this includes every row that
        // shares one of those ids.
        data.forEachIndexed { index, item ->
            if (item.spaceId == oldId || item.spaceId == selectedId) {
                notifyItemChanged(index)
            }
        }
    }
}
