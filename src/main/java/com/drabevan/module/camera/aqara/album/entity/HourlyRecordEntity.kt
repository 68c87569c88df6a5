/*
 * Holds a timestamp with its list of time slots; both default to zero or empty.
 */
package com.drabevan.module.camera.aqara.album.entity

import com.drabevan.module.p2p.entity.TimeSlot

data class HourlyRecordEntity(
    var timeStamp: Long = 0,
    var list: List<TimeSlot> = mutableListOf()
)
