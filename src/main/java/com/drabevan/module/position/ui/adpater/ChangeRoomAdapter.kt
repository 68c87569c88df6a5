/*
 * Lists rooms under group headings. String entries become group header rows. Every other entry,
 * whether or not it is a PositionViewBean, is drawn as a room row. The selected room id and the
 * click callback go only to the room provider.
 */
package com.drabevan.module.position.ui.adpater

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.evririo.aqara.service.bean.RoomsEntity

class ChangeRoomAdapter(private val onItemClick: (RoomsEntity) -> Unit, private val selectRoomId: String) :
    BaseProviderMultiAdapter<Any>() {
    companion object {
        const val ITEM_GROUP = 0
        const val ITEM_ROOM = 1
    }

    init {
        addItemProvider(GroupItemProvider())
        addItemProvider(RoomItemProvider(onItemClick,selectRoomId))
    }

    override fun getItemType(data: List<Any>, position: Int): Int {
        val viewData = data[position]
        // Types that are not recognised fall back to the room layout instead of failing.
        return when (viewData) {
            is String -> ITEM_GROUP
            is PositionViewBean<*> -> ITEM_ROOM
            else -> {
                ITEM_ROOM
            }
        }
    }
}
