/*
 * Seeks the fragment's event ruler to the nearest later event by scanning adapter items forward,
 * no higher than eventEndIndex, and seeking to the first EventItemEntity's end time with its data.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity

internal class SeekForwardToEvent(private val fragment: AlbumPlaybackTimelineFragment) :
    (Long, Int) -> Unit {
    override fun invoke(time: Long, index: Int) {
        var i = index + 1
        val end = fragment.eventEndIndex
        // Example: index 3 with end 6 checks items 4, 5 and 6; if index is at or past end, nothing
        // is scanned.
        while (i <= end) {
            when (val item = fragment.eventRulerView.adapter.data[i]) {
                is EventItemEntity<*> -> {
                    // The first event met, the closest one, wins and ends the search.
                    fragment.eventRulerView.seekByOuter(item.endTime, item.data, true)
                    return
                }

                else -> {
                    if (i == end) {
                        return
                    }
                }
            }
            i++
        }
    }
}
