/*
 * Item-identity and content checks used by DiffUtil when diffing ItemEntity rows.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import androidx.recyclerview.widget.DiffUtil

import com.drabevan.module.facemanager.model.bean.FaceInfoGroup

/**
 * DiffUtil.ItemCallback 实现
 */
internal class FaceManagerItemDiffCallback : DiffUtil.ItemCallback<ItemEntity<*>>() {
    override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
        // Two group rows are the same item when their faceInfoList values are equal. A rebuilt
        // group with an equal list is therefore matched instead of being removed and re-added.
        if (oldItem.userData is FaceInfoGroup && newItem.userData is FaceInfoGroup) {
            return (oldItem.userData as FaceInfoGroup).faceInfoList ==
                    (newItem.userData as FaceInfoGroup).faceInfoList
        }
        // Any other row matches only the identical userData object.
        return oldItem.userData === newItem.userData
    }

    override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
        return oldItem == newItem
    }
}
