/*
 * Compares TimeSlot values only by startTimeSecond, which gives an ascending order by start.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.p2p.entity.TimeSlot

class SortTimeSlotsComparator : Comparator<TimeSlot> {
    override fun compare(o1: TimeSlot, o2: TimeSlot): Int = compareValues(o1.startTimeSecond, o2.startTimeSecond)
}
