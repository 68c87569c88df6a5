/*
 * Two items are the same when both hold a FaceInfoGroup with equal face lists; otherwise they must
 * hold the identical userData object. Contents are compared with the items' equals.
 */
package com.drabevan.module.position.ui.fragment.face

import androidx.recyclerview.widget.DiffUtil
import com.drabevan.module.position.model.bean.FaceInfoGroup

class FaceManagerFragmentItemDiffCallback : DiffUtil.ItemCallback<ItemEntity<*>>() {
    override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
        val oldUserData = oldItem.userData
        val newUserData = newItem.userData
        return if (oldUserData is FaceInfoGroup && newUserData is FaceInfoGroup) {
            oldUserData.faceInfoList == newUserData.faceInfoList
        } else {
            oldUserData === newUserData
        }
    }
}
