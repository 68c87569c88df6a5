/*
 * Tells DiffUtil how ruler items changed: identity is the start and end time span, content is full
 * equality, and for type 0 items a data-only change yields a "data" payload for a partial rebind.
 */
package com.drabevan.module.camera.aqara.album.playback

import androidx.recyclerview.widget.DiffUtil
import com.drabevan.module.camera.widget.eventruler.entity.RulerItemEntity

class RulerItemDiffCallback : DiffUtil.ItemCallback<RulerItemEntity<*>>() {
    override fun areItemsTheSame(
        oldItem: RulerItemEntity<*>,
        newItem: RulerItemEntity<*>
    ): Boolean {
        // Items with the same span count as the same item even if their type or data differ.
        return oldItem.startTime == newItem.startTime && oldItem.endTime == newItem.endTime
    }

    override fun areContentsTheSame(
        oldItem: RulerItemEntity<*>,
        newItem: RulerItemEntity<*>
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: RulerItemEntity<*>,
        newItem: RulerItemEntity<*>
    ): Any? {
        // For type 0, "data" is returned only when the span matches but data differs; anything
        // else gives null, meaning a full rebind.
        if (oldItem.itemType == 0) {
            if (oldItem.data != newItem.data &&
                oldItem.startTime == newItem.startTime && oldItem.endTime == newItem.endTime
            ) {
                return "data"
            }
            return null
        }
        // Other item types fall back to the DiffUtil default, which gives no payload.
        return super.getChangePayload(oldItem, newItem)
    }
}
