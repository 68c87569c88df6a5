/*
 * Binds a row of card category tabs. Each entity's type string picks a label and, on HD, an icon
 * and a background color; off HD, a selected tab gets black text and a visible indicator view.
 * Selection comes from item.uiState?.isSelect, with a missing uiState counting as unselected.
 * setNewInstance works out itemWidth before handing over the list, and convert applies that width
 * to each row's layout_parent.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.commonui.layout.RxLinearLayout

class HomeCardCategoryAdapter() : BaseQuickAdapter<PanelBoardEntity, BaseViewHolder>(
    R.layout.item_home_board_tab
) {

    private var itemWidth = 0

    override fun convert(holder: BaseViewHolder, item: PanelBoardEntity) {
        // automation_panel and any unknown type get an empty label.
        val name = when (item.type) {
            "home_service" -> {
                context.getString(R.string.common_home_service_t)
            }
            "device_endpoint_panel" -> {
                context.getString(R.string.common_device)
            }
            "scene_panel" -> {
                context.getString(R.string.common_smart_scene)
            }
            "automation_panel" -> {
                ""
            }
            "streaming" -> {
                context.getString(R.string.common_stream_resource)
            }
            else -> {
                ""
            }
        }
        holder.setText(R.id.tv_tab_name, name)
        if (isHD()) {
            val drawableResId = when (item.type) {
                "home_service" -> {
                    R.mipmap.ic_home_card_home
                }
                "device_endpoint_panel" -> {
                    R.mipmap.ic_home_card_device
                }
                "scene_panel" -> {
                    R.mipmap.ic_home_card_scene
                }
                "automation_panel" -> {
                    R.mipmap.ic_home_card_automation
                }
                "streaming" -> {
                    R.mipmap.ic_home_card_stream
                }
                else -> {
                    0
                }
            }

            holder.getViewOrNull<ImageView>(R.id.iv_tab)?.load(drawableResId)

            // Only isSelect == true gets the darker color; false and a missing uiState both get
            // the lighter one.
            val colorInt = if (item.uiState?.isSelect != true) {
                Color.parseColor("#FFFAFBFF")
            } else {
                Color.parseColor("#FFDEE3F2")
            }

            holder.getViewOrNull<RxLinearLayout>(R.id.layout_card_category)?.helper?.setBackgroundColor(
                colorInt
            )
        } else {

            val textColor = if (item.uiState?.isSelect == true) {
                Color.BLACK
            } else {
                Color.parseColor("#FF9298AD")
            }
            holder.setTextColor(R.id.tv_tab_name, textColor)

            holder.setVisible(R.id.view_selected, item.uiState?.isSelect == true)
        }

        // itemWidth stays 0 until setNewInstance has run.
        holder.getViewOrNull<ConstraintLayout>(R.id.layout_parent)?.layoutParams?.width =
            itemWidth
    }

    fun setNewInstance(
        parentWidth: Int = -1,
        list: MutableList<PanelBoardEntity>?
    ) {

        // -1 is MATCH_PARENT. Off HD, four tabs share the parent width minus dimen_80: if that
        // resolved to 80 px and the parent were 1080 px, each tab would be (1080 - 80) / 4 = 250
        // px.
        itemWidth = if (isHD()) {
            -1
        } else {
            ((parentWidth - app.resources.getDimension(R.dimen.dimen_80)) / 4).toInt()
        }
        // Called after itemWidth is set, so rows bound from the new list use the new width.
        super.setNewInstance(list)
    }
}
