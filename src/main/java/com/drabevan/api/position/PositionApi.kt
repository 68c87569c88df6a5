/*
 * Defines ARouter path constants, most built by joining a group prefix to a service name, plus a
 * HomeEntity extension that turns ownership and permission into a localized role label.
 */
package com.drabevan.api.position

import com.drabevan.external.R
import com.drabevan.arms.lifecycle.delegate.getApp
import com.evririo.aqara.service.bean.HomeEntity

const val HOME_SERVICE = "/room/IRoom"


const val PROJECT = "/project/"

const val ROOM = "/room/"

const val LOCATION = "/location/"

const val LOCATION_DATA_SERVICE = LOCATION + "LocationService"

const val POSITION = "/position/"

/**
 * Resolves to "/position/IPosition".
 */
const val POSITION_SERVICE = POSITION + "IPosition"

const val POSITION_SUPPORT_SERVICE = POSITION + "PositionSupportService"

const val WALLPAPER = "/wallpaper/"

const val WALLPAPER_SERVICE = WALLPAPER + "IWallpaper"


const val PRIVACY = "/privacy/device/"

const val PRIVACY_DEVICE_PERMISSION = PRIVACY + "IPrivacyDevicePermission"

/**
 * Ownership wins: an owner gets the creator string whatever its permission; otherwise permission 0
 * gives the admin string and any other value the normal-member string.
 */
fun HomeEntity.getHomeRole(): String {
    val isOwner = isOwner()
    val isAdmin = getPermission() == 0
    return if (isOwner) {
        getApp().getString(R.string.me_family_member_creator)
    } else {
        if (isAdmin) {
            getApp().getString(R.string.me_family_member_admin)
        } else {
            getApp().getString(R.string.me_family_member_normal)
        }
    }
}
