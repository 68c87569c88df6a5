package com.drabevan.module.homeconfiguration.ui.adapter.diffUtil

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

/**
 * The panel manager's rows: a panel stays the same row by its id (PanelBoardEntity.equals) and is
 * redrawn when its name, hidden state, item type or owner changed.
 */
class PanelManagerDiffCallback : DiffUtil.ItemCallback<PanelBoardEntity>() {
    override fun areItemsTheSame(oldItem: PanelBoardEntity, newItem: PanelBoardEntity): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: PanelBoardEntity, newItem: PanelBoardEntity): Boolean =
        oldItem.name == newItem.name && oldItem.isHidden == newItem.isHidden &&
                oldItem.itemType == newItem.itemType && oldItem.createdByOwner == newItem.createdByOwner
}
