/*
 * Pairs one car's identity and key with the devices it relates to.
 */
package com.drabevan.module.carmanager.bean

import androidx.annotation.Keep

@Keep
data class CarRelationDevice(
    var carId: Long,
    var carName: String,
    var carUrl: String,
    var encryKey: String,
    var deviceCarInfos: List<CarDeviceInfo>
)
