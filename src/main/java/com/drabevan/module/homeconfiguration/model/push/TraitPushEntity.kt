/*
 * Holds the traits from one push together with their trigger time and flags for Matter or LAN
 * reports.
 */
package com.drabevan.module.homeconfiguration.model.push

import com.drabevan.module.alink.model.entitis.Trait

data class TraitPushEntity(
    val traits: MutableList<Trait>,
    val triggerTime: Long = System.currentTimeMillis(),
    val isMatterReport: Boolean = false,
    val isLanReport: Boolean = false,
)
