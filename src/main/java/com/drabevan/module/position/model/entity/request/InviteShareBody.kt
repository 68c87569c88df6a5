/*
 * Share invitation request; every field has a default (empty text, permission -1, null device
 * list), so callers can set only the fields they need.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionBody

@Keep
data class InviteShareBody(
    var shareId: String="",
    var positionId: String="",
    var account: String="",
    var permission: Int = -1,
    var remark: String="",
    var hint: String="",
    var permissionDeviceList: List<HomePrivacyDevicePermissionBody>? = null
)
