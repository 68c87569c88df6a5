package com.drabevan.module.position.ui.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R

/**
 * The suggested remarks of an invited member, one name a row.
 */
class MemberRemarkAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.position_item_remark_name) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_remark_name, item)
    }
}
