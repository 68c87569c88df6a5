/*
 * Extension helpers turn a SecurityEntity's serialNum into an icon key and display names. Numbers
 * outside the known range fall back to iconId, to the stored name, or to the disarm label.
 */
@file:JvmName("SecurityEntityKt")

package com.drabevan.card.uiModel.securtiy

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.card.R

/**
 * -1 gives the error icon key, 0 to 3 give fixed mode keys, and any other value gives iconId.
 */
fun SecurityEntity.getSecurityIcon(): String {
    return when (serialNum) {
        -1 -> "alert_error"
        0 -> "ctrl_alert_default"
        1 -> "ctrl_alert_backhome"
        2 -> "ctrl_alert_leaving"
        3 -> "ctrl_alert_sleep"
        else -> iconId
    }
}

/**
 * Gives full mode names. Kotlin resolves entity.getSecurityName() to the member, so this version
 * is reached as a static of SecurityEntityKt.
 */
fun SecurityEntity.getSecurityName(): String {
    return when (serialNum) {
        0 -> getApp().getString(R.string.security_guard_modes_basic)
        1 -> getApp().getString(R.string.security_guard_modes_home)
        2 -> getApp().getString(R.string.security_guard_modes_away)
        3 -> getApp().getString(R.string.security_guard_modes_night)
        else -> name
    }
}

/**
 * Unlike the name helpers, numbers outside 0 to 3 give the disarm string instead of the stored
 * name.
 */
fun SecurityEntity.getSecuritySimpleName(): String {
    return when (serialNum) {
        0 -> getApp().getString(R.string.security_guard_modes_basic)
        1 -> getApp().getString(R.string.security_guard_modes_home_abbr)
        2 -> getApp().getString(R.string.security_guard_modes_away_abbr)
        3 -> getApp().getString(R.string.security_guard_modes_night_abbr)
        else -> getApp().getString(R.string.security_guard_disarm)
    }
}
