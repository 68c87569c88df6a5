/*
 * Shows board tabs, enlarging the text of the tab equal to currentItem, and adds one trailing
 * add-board placeholder while fewer than 10 boards exist. getDefItemCount adds that slot,
 * getDefItemViewType marks it as type 1, and getItem builds an entity for it instead of reading
 * data.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import org.jetbrains.anko.dimen

class HomeBoardTabAdapter : BaseQuickAdapter<PanelBoardEntity, BaseViewHolder>(
    R.layout.item_home_board_tab
) {

    var currentItem: PanelBoardEntity? = null


    override fun convert(holder: BaseViewHolder, item: PanelBoardEntity) {
        val isCurrentItem = currentItem == item

        holder.getView<TextView>(R.id.tv_tab_name).apply {
            text = item.name
            // The dimension is read in whole pixels, so the size is set in px to avoid scaling it
            // a second time.
            val textSize = if (isCurrentItem) R.dimen.smart_board_ff else R.dimen.smart_board_f0
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dimen(textSize).toFloat())
        }
        holder.setText(R.id.tv_tab_name, item.name)
    }

    override fun getItem(position: Int): PanelBoardEntity {
        return when (getDefItemViewType(position)) {
            0 -> super.getItem(position)
            // Trailing placeholder item for adding a board
            1 -> PanelBoardEntity().apply {
                name = app.getString(R.string.panel_add_board_hint_text2)
            }
            else -> super.getItem(position)
        }
    }

    override fun getDefItemCount(): Int {
        val current = super.getDefItemCount()
        return when {
            // Example: 3 boards give 4 rows, 10 boards give 10 rows with no placeholder, and 0
            // boards give the placeholder alone.
            current >= 10 -> current
            current == 0 -> 1
            else -> current + 1
        }
    }

    // 0: board item, 1: trailing placeholder item (shown while fewer than 10 boards exist)
    override fun getDefItemViewType(position: Int): Int {
        return when {
            data.size >= 10 -> 0
            data.size == 0 -> 1
            position == itemCount - 1 -> 1
            else -> 0
        }
    }
}
