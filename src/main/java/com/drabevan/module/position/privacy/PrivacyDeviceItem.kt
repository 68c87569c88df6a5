/*
 * Pairs a device entity with mutable row flags for whether it is selected and whether it can be
 * chosen.
 */
package com.drabevan.module.position.privacy

import androidx.annotation.Keep
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity

@Keep
data class PrivacyDeviceItem(
    var isSelected:Boolean,
    var isEnable:Boolean,
    val deviceInfo:HomePrivacyDevicePermissionEntity
)
