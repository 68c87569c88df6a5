/*
 * Seeks the fragment's event ruler to the nearest earlier event by scanning adapter items
 * backward, no lower than eventStartIndex, and seeking to the first EventItemEntity's end time
 * with its data.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity

internal class SeekBackToEvent(private val fragment: AlbumPlaybackTimelineFragment) :
    (Long, Int) -> Unit {
    override fun invoke(time: Long, index: Int) {
        var i = index - 1
        val start = fragment.eventStartIndex
        // Example: index 5 with start 2 checks items 4, 3 and 2; if index is at or below start,
        // nothing is scanned.
        while (start <= i) {
            when (val item = fragment.eventRulerView.adapter.data[i]) {
                is EventItemEntity<*> -> {
                    // The first event met, the closest one, wins and ends the search.
                    fragment.eventRulerView.seekByOuter(item.endTime, item.data, true)
                    return
                }
                else -> {
                    if (i == start) {
                        return
                    }
                }
            }
            i--
        }
    }
}
