/*
 * Supplies DiffUtil item and content checks for panel board entities on the card-choosing list.
 * Items match when their type matches and every old subject is still among the new ones. Content
 * then compares the name, position name, background and the first subject's device name. Subjects
 * may arrive as JSON-like maps and are converted to EndPointEx while comparing. Both entities are
 * changed in the process.
 */
package com.drabevan.module.homeconfiguration.ui.adapter.diffUtil

import androidx.recyclerview.widget.DiffUtil
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.toJsonStr

/**
 * [RecyclerView.AdapterDataObserver]
 * [MultiTypeAdapter.onBindViewHolder]的payloads 是否为空
 * [BaseAdapter.mDiffer]
 * [DiffUtil.Callback]
 * [AsyncListDiffer]
 * [ListAdapter]
 */
class HomeCardChooseDiffCallback : DiffUtil.ItemCallback<PanelBoardEntity>() {
    override fun areItemsTheSame(oldItem: PanelBoardEntity, newItem: PanelBoardEntity): Boolean {
        if (oldItem.type != newItem.type) {
            return false
        }
        // This is a subset test, so extra new subjects are allowed. An old item with no subjects
        // matches any new item of the same type.
        oldItem.subjects.forEach {
            if (!newItem.subjects.contains(it)) {
                return false
            }
        }

        return true
    }

    override fun areContentsTheSame(
            oldItem: PanelBoardEntity,
            newItem: PanelBoardEntity
    ): Boolean {
        // This is a side effect: the old item takes the new layoutEntityId even when the contents
        // end up unequal.
        oldItem.layoutEntityId = newItem.layoutEntityId
        if (oldItem.name != newItem.name) {
            return false
        }
        if (oldItem.positionName != newItem.positionName) {
            return false
        }

        if (oldItem.uiStyle?.background != newItem.uiStyle?.background) {
            return false
        }

        var oldData: MutableList<EndPointEx> =
            if (oldItem.subjects.firstOrNull() is Map<*, *>) {
                oldItem.subjects.map {
                    it.toJsonStr().toBean<EndPointEx>()
                }.toMutableList().apply {
                    if (firstOrNull() != null) {
                        // The converted list replaces the item's subjects, so later comparisons
                        // take the EndPointEx branch.
                        oldItem.subjects = toMutableList()
                    }
                }
            } else if (oldItem.subjects.firstOrNull() is EndPointEx) {
                oldItem.subjects.map {
                    it as EndPointEx
                }.toMutableList()
            } else {
                // Subjects that are empty, or of any other type, give an empty list here.
                arrayListOf<EndPointEx>()
            }

        var newData: MutableList<EndPointEx> =
            if (newItem.subjects.firstOrNull() is Map<*, *>) {
                newItem.subjects.map {
                    it.toJsonStr().toBean<EndPointEx>()
                }.toMutableList().apply {
                    if (firstOrNull() != null) {
                        newItem.subjects = toMutableList()

                    }
                }
            } else if (newItem.subjects.firstOrNull() is EndPointEx) {
                newItem.subjects.map {
                    it as EndPointEx
                }.toMutableList()
            } else {
                arrayListOf<EndPointEx>()
            }

        // Only the first device name counts, and a missing or null name becomes "". For example,
        // an empty subject list equals a first device whose name is null.
        val old: String? = oldData.firstOrNull()?.deviceName ?: ""
        val new = newData.firstOrNull()?.deviceName ?: ""
        if (old == new) {
            return true
        } else {
            return false

        }

    }

    override fun getChangePayload(
            oldItem: PanelBoardEntity,
            newItem: PanelBoardEntity
    ): Any? {
        Logs.d("需要刷新：old：$oldItem   new :$newItem")
        // Returning null means a changed item is rebound in full, with no payload.
        return null
    }


}
