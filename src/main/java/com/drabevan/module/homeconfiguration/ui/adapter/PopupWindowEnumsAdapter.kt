/*
 * Renders each PopupEnums entry of a popup list as a row showing its name in its own text colour,
 * optional icons and an optional divider. Because the class is open and takes the layout as a
 * constructor argument, subclasses can supply a different row layout.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.PopupWindowManager
import com.drabevan.module.homeconfiguration.utils.glide.load

open class PopupWindowEnumsAdapter(layoutResId : Int = R.layout.home_configuration_item_popup_window_enum) : BaseQuickAdapter<PopupWindowManager.PopupEnums, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: PopupWindowManager.PopupEnums) {
        holder.setText(R.id.home_configuration_tv_popup_enums_name, item.name)
        holder.setTextColor(R.id.home_configuration_tv_popup_enums_name, item.textColor)
        // Each icon view is hidden when its icon is null and shown otherwise.
        holder.setGone(R.id.home_configuration_iv_popup_enums_icon, item.icon == null)
        holder.setGone(R.id.home_configuration_iv_popup_enums_icon_with_name, item.withNameIcon == null)

        // getViewOrNull means a replacement layout that omits an icon view simply skips the load
        // here.
        holder.getViewOrNull<ImageView>(R.id.home_configuration_iv_popup_enums_icon)?.run {
            load(item.icon)
        }

        holder.getViewOrNull<ImageView>(R.id.home_configuration_iv_popup_enums_icon_with_name)?.run {
            load(item.withNameIcon)
        }

        // The divider appears only for entries with needSeparate set.
        holder.setGone(R.id.home_configuration_view_divider_line, !item.needSeparate)
    }
}
