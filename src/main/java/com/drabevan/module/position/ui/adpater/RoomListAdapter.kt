/*
 * Shows rooms as rounded rows that report the tapped room through onItemClick and can be reordered
 * by drag through a custom draggable module. Corners follow the same rule as the home list: top
 * radius for the first row, bottom radius for the last.
 */
package com.drabevan.module.position.ui.adpater

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.utils.setRoundCorners
import com.evririo.aqara.service.bean.RoomsEntity
import org.jetbrains.anko.dimen

class RoomListAdapter(val onItemClick: (dataBean: RoomsEntity) -> Unit) : BaseQuickAdapter<PositionViewBean<RoomsEntity>, BaseViewHolder>(R.layout.position_item_rooms), DraggableModule {
    /**
     * Setting this does not rebind rows or toggle dragging, so the list must be refreshed for the
     * handle icon to change.
     */
    var mIsSwaping = false

    override fun convert(holder: BaseViewHolder, item: PositionViewBean<RoomsEntity>) {
        val radius = context.dimen(R.dimen.dp_8)
        val currentPosition = getItemPosition(item)
        var top = 0
        if (currentPosition == 0) {
            top = radius
        }
        var bottom = 0
        if (currentPosition == itemCount - 1) {
            bottom = radius
        }
        holder.itemView.setRoundCorners(top, top, bottom, bottom)

        val ivDrag = holder.getView<ImageView>(R.id.iv_drag)
        val tvMain = holder.getView<TextView>(R.id.tv_main)

        if (mIsSwaping) {
            ivDrag.setImageResource(R.drawable.selector_place_drag)
        } else {
            ivDrag.setImageResource(R.drawable.icon_transparent)
        }

        tvMain.text = item.mainInfo
        // This reports the room entity, not the bean that wraps it.
        holder.itemView.clickWithFilter {
            onItemClick(item.data)
        }
    }

    /**
     * Supplies CustomDraggableModule as this adapter's draggableModule in place of the default
     * one.
     */
    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return CustomDraggableModule(baseQuickAdapter)
    }

}
