/*
 * Wraps another TimeSlot comparator and breaks its ties by putting the longer slot (end minus
 * start) first.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.p2p.entity.TimeSlot

class ThenByDescendingTimeSlotComparator(
    private val thisThenByDescending: Comparator<TimeSlot>
) : Comparator<TimeSlot> {

    override fun compare(a: TimeSlot, b: TimeSlot): Int {
        var result = thisThenByDescending.compare(a, b)
        if (result == 0) {
            // For example, a lasts 30 s and b lasts 15 s: 15 compareTo 30 is negative, so a sorts
            // first.
            result = (b.endTimeSecond - b.startTimeSecond).compareTo((a.endTimeSecond - a.startTimeSecond))
        }
        return result
    }
}
