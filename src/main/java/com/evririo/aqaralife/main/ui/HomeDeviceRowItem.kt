/*
 * Wraps one device as a home list row whose stable id is its deviceId prefixed with "device:".
 */
package com.evririo.aqaralife.main.ui

import com.evririo.aqaralife.device.model.DisplayDeviceItem

data class HomeDeviceRowItem(
    val device: DisplayDeviceItem
) : HomeListItem {
    override fun getStableId(): String = "device:${device.deviceId}"
}
