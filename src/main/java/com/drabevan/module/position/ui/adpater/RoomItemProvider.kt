/*
 * Draws room rows of view type 1 inside a multi-type adapter and reports the tapped room through
 * onItemClick. The check image shows only on the room whose id matches selectRoomId.
 */
package com.drabevan.module.position.ui.adpater

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.evririo.aqara.service.bean.RoomsEntity

class RoomItemProvider(private val onItemClick: (dataBean: RoomsEntity) -> Unit, private val selectRoomId: String) :
        BaseItemProvider<Any>() {
    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.position_item_position_room

    override fun convert(helper: BaseViewHolder, item: Any) {
        val tvMain = helper.getView<TextView>(R.id.tv_main)
        val ivCheck = helper.getView<ImageView>(R.id.iv_drag)

        // Only a bean holding a RoomsEntity gets a click and a check state. Other items keep those
        // from the recycled holder.
        if (item is PositionViewBean<*>) {
            tvMain.text = item.mainInfo
            val data = item.data
            if (data is RoomsEntity) {
                val itemData = data
                helper.itemView.clickWithFilter {
                    onItemClick(itemData)
                }
                // TextUtils.equals treats two nulls as equal, so a null selectRoomId also marks
                // rooms whose roomId is null.
                ivCheck.visibility = if (TextUtils.equals(selectRoomId, itemData.roomId)) View.VISIBLE else View.GONE
            }
        }

    }

}
