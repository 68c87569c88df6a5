/*
 * Binds each home member entity into a CommonCell row, with a 40dp avatar, a display name, a role
 * or status text on the right, and a right icon that depends on whether the member is the current
 * user. An entity flagged as the add button is drawn as an add row instead, and reports null
 * through the same click callback.
 */
package com.drabevan.module.position.ui.adpater

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.api.position.getHomeRole
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.manager.load
import com.drabevan.external.manager.loadCircle
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.evririo.aqara.service.bean.HomeEntity
import org.jetbrains.anko.dimen

class MembersAdapter(val onItemClick: (dataBean: ShareInfoEntity?) -> Unit) : BaseQuickAdapter<ShareInfoEntity, BaseViewHolder>(R.layout.position_item_home_member) {
    override fun convert(holder: BaseViewHolder, item: ShareInfoEntity) {
        val cellMember = holder.getView<CommonCell>(R.id.cell_member)
        // Every row reports its entity on click. The add-row branch below registers another click
        // that passes null instead.
        holder.itemView.clickWithFilter {
            onItemClick(item)
        }
        // Inside this block, text means the left text view. The avatar view is resized to dp_40 on
        // every bind because holders are recycled.
        cellMember.tvCellLeft.run {//左侧头像框
            cellMember.ivCellLeft.run {
                visibility = View.VISIBLE
                val lp = layoutParams
                lp.width = this@MembersAdapter.context.dimen(R.dimen.dp_40)
                lp.height = this@MembersAdapter.context.dimen(R.dimen.dp_40)
                layoutParams = lp
            }
            if (item.isAddButton) {
                text = this@MembersAdapter.context.getString(R.string.position_room_add)
                cellMember.ivCellLeft.load(R.drawable.position_icon_add_member)
                holder.itemView.clickWithFilter {
                    onItemClick(null)
                }
                cellMember.setTvCellRight("")
                cellMember.setIvCellRight(-1)
                // Because run is inline, this returns from convert itself, so the role, right icon
                // and avatar steps below never touch the add row.
                return
            }
            // The name falls back in the order remark, nick name, phone number, email. A member
            // with no remark but nick name "Ann" shows "Ann", and one with all four empty shows an
            // empty string.
            text = when {
                !TextUtils.isEmpty(item.remark) -> {
                    item.remark
                }
                !TextUtils.isEmpty(item.nickName) -> {
                    item.nickName
                }
                !TextUtils.isEmpty(item.accounts.phoneNum) -> {
                    item.accounts.phoneNum
                }
                !TextUtils.isEmpty(item.accounts.email) -> {
                    item.accounts.email
                }
                else -> ""
            }

        }
        cellMember.setTvCellRight(HomeEntity().apply {
            isOwner = item.owner
            permission = item.permission
        }.getHomeRole().let {
            // A state of 2 replaces the computed role text with the invalid-user description.
            if (item.state == 2) {
                context.getString(R.string.safety_user_invalid_description)
            } else {
                it
            }
        })
        // Every member other than the current user gets 3, and the current user gets -1, the same
        // value the add row uses.
        cellMember.setIvCellRight(if (!item.isSelf()) {
            3
        } else {
            -1
        })
        val avatarUrl = item.avatarUrl
        // A null or blank URL loads the default avatar directly, and that same image is also the
        // placeholder and error image for a remote URL.
        if (avatarUrl.isNullOrBlank()) {
            cellMember.ivCellLeft.loadCircle(R.drawable.common_img_avatar_default)
        } else {
            cellMember.ivCellLeft.loadCircle(avatarUrl, R.drawable.common_img_avatar_default, R.drawable.common_img_avatar_default)
        }
    }
}
