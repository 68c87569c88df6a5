/*
 * Holds one device's identity, name, position and two permission flags; the two methods return the
 * permission and optional values unchanged.
 */
package com.drabevan.module.position.privacy.model

import androidx.annotation.Keep

/**
 *@Description 获取家庭隐私设备信息权限授权列表设备实体
 */

@Keep
data class HomePrivacyDevicePermissionEntity(
    val deviceId: String,
    val model: String,
    val xcode: String,
    val deviceName: String,
    val positionId: String,
    val positionName: String,
    var permission:Boolean,
    val optional:Boolean
){
    fun isAuthorized() = permission

    fun isDeviceEligibleForAuthorization() = optional
}
