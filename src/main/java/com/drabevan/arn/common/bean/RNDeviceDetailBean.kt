/*
 * Carries one device's details as an immutable data class, with state meant to hold one of the two
 * companion constants.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * 设备详情
 *
 * @param state 0 = Offline, 1 = Online
 */
@Keep
data class RNDeviceDetailBean(
    val model: String,
    val did: String,
    val deviceName: String,
    val positionName: String,
    val homeId: String,
    val positionId: String,
    val state: Int,
    val xcode: String,
    val timeZone: String,
    val timeZoneId :String
) {
    /**
     * Nothing in the class checks that state matches either value.
     */
    companion object {
        const val STATE_OFFLINE = 0
        const val STATE_ONLINE = 1
    }
}
