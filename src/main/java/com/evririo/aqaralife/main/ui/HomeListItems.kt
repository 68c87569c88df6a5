/*
 * Sorts devices by space name, with a null space treated as empty so it sorts first, then by
 * device name within a space, and wraps each device as a home row.
 */
@file:JvmName("HomeListItemKt")

package com.evririo.aqaralife.main.ui

import com.evririo.aqaralife.device.model.DisplayDeviceItem

fun List<DisplayDeviceItem>.toHomeListItems(): List<HomeListItem> {
    val spaceComparator = compareBy<DisplayDeviceItem> { it.spaceName.orEmpty() }
    val finalComparator = spaceComparator.then(compareBy { it.deviceName })

    return sortedWith(finalComparator)
        .map { device -> HomeDeviceRowItem(device) }
}
