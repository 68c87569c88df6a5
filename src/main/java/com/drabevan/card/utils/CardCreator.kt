/*
 * Loads device services and their cards once from the cards.json asset and answers lookups by card
 * name or device type, shared through a singleton holder.
 */
package com.drabevan.card.utils

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.card.uiModel.DeviceCard
import com.drabevan.card.uiModel.DeviceService
import com.drabevan.external.utils.json.toList
import com.drabevan.module.alink.readJsonFromAssets

class CardCreator private constructor() {

    companion object : SingletonHolder<CardCreator>({ CardCreator() })

    /**
     * Parsed on first access and then cached; a missing asset or a null parse result gives an
     * empty list, so every lookup then returns null or false.
     */
    private val deviceServiceList by lazy {
        val jsonJson = readJsonFromAssets(app, "cards.json")
        if (jsonJson == null) {
            return@lazy emptyList<DeviceService>()
        }
        return@lazy jsonJson.toList(DeviceService::class.java) ?: emptyList()
    }

    fun findCardByCardId(name: String?): DeviceCard? {
        for (deviceService in deviceServiceList.toMutableList()) {
            for (deviceCard in deviceService.cards) {
                if (deviceCard.name == name) {
                    return deviceCard
                }
            }
        }
        return null
    }

    fun findServiceByDeviceType(deviceType: String?): DeviceService? {
        val mutableList = deviceServiceList.toMutableList()
        // An unknown or null device type falls back to the service named common_panel; the result
        // is null only if neither is present.
        return mutableList.find { it.name == deviceType } ?: mutableList.find { it.name == "common_panel" }
    }

    fun hasMoreCardByDeviceType(deviceType: String?): Boolean {
        // Read as (size ?: 0) > 1, so a missing service counts as zero cards; true only for two or
        // more cards.
        return findServiceByDeviceType(deviceType)?.cards?.size ?: 0 > 1
    }
}
