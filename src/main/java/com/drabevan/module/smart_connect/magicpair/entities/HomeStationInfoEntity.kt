/*
 * Groups a home station's optional hotspot, relay and type, each null by default.
 */
package com.drabevan.module.smart_connect.magicpair.entities

data class HomeStationInfoEntity(
    val hotspot: Hotspot? = null,
    val relay: Relay? = null,
    val type: Int? = null
)
