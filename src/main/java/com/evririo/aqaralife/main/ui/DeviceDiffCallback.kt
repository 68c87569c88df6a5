package com.evririo.aqaralife.main.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * A row is the same device when its stable id matches, and unchanged when every displayed value
 * (name, state, quick switch) is equal.
 */
class DeviceDiffCallback : DiffUtil.ItemCallback<HomeDeviceRowItem>() {

    override fun areItemsTheSame(oldItem: HomeDeviceRowItem, newItem: HomeDeviceRowItem): Boolean =
        oldItem.stableId == newItem.stableId

    override fun areContentsTheSame(oldItem: HomeDeviceRowItem, newItem: HomeDeviceRowItem): Boolean =
        oldItem == newItem
}
