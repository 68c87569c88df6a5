/*
 * Pairs one device's detail with a mutable flag that records whether that device is selected in
 * place.
 */
package com.drabevan.sdk.device.function.replace.gateway

import androidx.annotation.Keep

import com.drabevan.sdk.device.function.common.beans.DeviceFunctionDeviceDetailBean

@Keep
data class DeviceDetailSelectBean(
    val deviceDetail: DeviceFunctionDeviceDetailBean,
    var isSelected: Boolean
)
