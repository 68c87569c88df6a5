/*
 * Orders TimeSlot values by ascending startTimeSecond only, so slots with equal starts compare as
 * equal.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.p2p.entity.TimeSlot

class MergeOverlappingTimeSlotsComparator : Comparator<TimeSlot> {
    override fun compare(o1: TimeSlot, o2: TimeSlot): Int = compareValues(o1.startTimeSecond, o2.startTimeSecond)
}
