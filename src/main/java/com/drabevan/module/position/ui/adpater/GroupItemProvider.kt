/*
 * Binds a group heading row in the room list. Items that are not Strings are skipped. The divider
 * is hidden only on adapter position 0, and the heading text is the String itself.
 */
package com.drabevan.module.position.ui.adpater

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R

class GroupItemProvider : BaseItemProvider<Any>() {
    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is String) {
            helper.setGone(R.id.divider_line,helper.adapterPosition == 0)
            helper.setText(R.id.tv_group_name,item)
        }
    }

    override val itemViewType: Int
        get() = ChangeRoomAdapter.ITEM_GROUP

    override val layoutId: Int
        get() = R.layout.item_change_room
}
