/*
 * Holds one home's details and its room list. @Keep stops code shrinking from removing or renaming
 * the class, whose fields are read by name.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class HomeHomeEntity(
    val homeId: String? = null,
    val homeName: String? = null,
    val roomCount: String? = null,
    val shareId: String? = null,
    val shareCount: String? = null,
    val background: String? = null,
    val permission: Int = 0,
    var locationId: String? = "",
    val homeDesc: String? = null,
    val option: String? = null,
    val timeZone: String? = null,
    val timeZoneCity: String? = null,
    val rooms: List<HomeRoomEntity>
) {
    /**
     * A home counts as shared whenever permission is nonzero, so the default of 0 means not
     * shared.
     */
    val isShareHome: Boolean
        get() = permission != 0
}
