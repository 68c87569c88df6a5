/*
 * Renders the add entry of the panel board manager list, under ITEM_TYPE_PANEL_ADD with the
 * item_panel_board_manager_end layout. Binding ignores the PanelBoardEntity contents and only
 * switches view visibility.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.commonui.layout.RxFrameLayout

class HomeAddPanelItemProvider(
    override val itemViewType: Int = HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL_ADD,
    override val layoutId: Int = R.layout.item_panel_board_manager_end
) : BaseItemProvider<PanelBoardEntity>() {


    override fun convert(helper: BaseViewHolder, item: PanelBoardEntity) {
        helper.itemView.findViewById<RxFrameLayout>(R.id.thumbFrame)?.visibility = View.VISIBLE
        // INVISIBLE keeps the thumbnail's space in the layout while the frame stays shown; safe
        // calls skip either view if the layout lacks it.
        helper.itemView.findViewById<ImageView>(R.id.thumbnail)?.visibility = View.INVISIBLE
    }
}
