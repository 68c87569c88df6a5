/*
 * Fills each item_profile_mock row from a ProfileMockItem by setting its image resource, title and
 * subtitle, while the base adapter handles inflation and view holder reuse.
 */
package com.evririo.aqaralife.main.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.bean.ProfileMockItem

class ProfileMockAdapter : BaseQuickAdapter<ProfileMockItem, BaseViewHolder>(R.layout.item_profile_mock) {

    override fun convert(holder: BaseViewHolder, item: ProfileMockItem) {
        holder.setImageResource(R.id.image_mock_media, item.iconRes)
        holder.setText(R.id.text_mock_title, item.title)
        holder.setText(R.id.text_mock_subtitle, item.subtitle)
    }
}
