/*
 * Renders title rows in a multi-type list of address entries by writing each entry's title into
 * the row's name text.
 */
package com.drabevan.module.position.ui.adpater

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.AddressInfo

class StickyTitleProvider : BaseItemProvider<AddressInfo>() {

    override val layoutId: Int
        get() = R.layout.item_address_house_title_view

    override fun convert(helper: BaseViewHolder, item: AddressInfo) {
        helper.getView<TextView>(R.id.tvName).text = item.title
    }

    /**
     * Rows of view type 1 are drawn by this provider.
     */
    override val itemViewType: Int
        get() = 1

}
