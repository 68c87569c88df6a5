/*
 * Tells a RecyclerView DiffUtil how to match album items between list updates: identity comes from
 * the face or car id inside userData, and a content change from the whole entity's equality.
 */
package com.drabevan.module.camera.aqara.album

import androidx.recyclerview.widget.DiffUtil
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity

class AlbumItemDiffCallback : DiffUtil.ItemCallback<ItemEntity<*>>() {

    override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
        return if (oldItem.userData is FaceInfo && newItem.userData is FaceInfo) {
            (oldItem.userData as FaceInfo).faceId == (newItem.userData as FaceInfo).faceId
        } else if (oldItem.userData is CarInfo && newItem.userData is CarInfo) {
            (oldItem.userData as CarInfo).carId == (newItem.userData as CarInfo).carId
        } else {
            // Mixed or other userData types count as the same item only when both hold the very
            // same object reference.
            oldItem.userData === newItem.userData
        }
    }

    override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
        return oldItem == newItem
    }
}
