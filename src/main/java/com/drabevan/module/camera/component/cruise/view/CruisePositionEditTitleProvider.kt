/*
 * Renders section header rows for view type 112, the default item type of TitleBean, by putting
 * the bean's title into tv_title; items of any other class are ignored.
 */
package com.drabevan.module.camera.component.cruise.view

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R

class CruisePositionEditTitleProvider: BaseItemProvider<Any>() {
    override val itemViewType: Int
        get() = 112
    override val layoutId: Int
        get() = R.layout.device_camera_item_cruise_position_edit_title

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is TitleBean) {
            helper.getView<TextView>(R.id.tv_title).text = item.title
        }
    }
}
