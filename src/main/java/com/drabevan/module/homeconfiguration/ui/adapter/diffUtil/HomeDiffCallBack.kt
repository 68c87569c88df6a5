/*
 * Drives DiffUtil for the home panel board list so that every matched item is sent to
 * getChangePayload. There, a card-style change, type-2 items or subject changes give a null
 * payload and a full rebind. Otherwise the new entity itself is the payload.
 */
package com.drabevan.module.homeconfiguration.ui.adapter.diffUtil

import androidx.recyclerview.widget.DiffUtil
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

/**
 * [RecyclerView.AdapterDataObserver]
 * [MultiTypeAdapter.onBindViewHolder]的payloads 是否为空
 * [BaseAdapter.mDiffer]
 * [DiffUtil.Callback]
 * [AsyncListDiffer]
 * [ListAdapter]
 */
class HomeDiffCallBack : DiffUtil.ItemCallback<PanelBoardEntity>() {
    override fun areItemsTheSame(oldItem: PanelBoardEntity, newItem: PanelBoardEntity): Boolean {
        // Identity relies on PanelBoardEntity's equals.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: PanelBoardEntity,
        newItem: PanelBoardEntity
    ): Boolean {
        // Always false, so each matched pair is always checked for a payload.
        return false
    }

    override fun getChangePayload(
        oldItem: PanelBoardEntity,
        newItem: PanelBoardEntity
    ): Any? {


        if (oldItem.uiStyle?.cardStyle != newItem.uiStyle?.cardStyle){
            // The old item takes the new style before a full rebind.
            oldItem.uiStyle = newItem.uiStyle
            Logs.d("全量更新:$newItem")

            return null
        }
        if (oldItem.itemType== newItem.itemType&&newItem.itemType==2){
          return  null
        }
        // Because && binds before ||, this triggers when the sizes differ and the new list is
        // non-empty, or when new lacks any old subject. For example, old [a] and new [] fails
        // containsAll.
        if (newItem.subjects.size!=oldItem.subjects.size&&newItem.subjects.isNotEmpty()||!newItem.subjects.containsAll(oldItem.subjects)){
            Logs.d("全量更新:$newItem")

            return null
        }

        // Reached, for example, when both lists are empty or new holds the same subjects.
        return newItem
    }


}
