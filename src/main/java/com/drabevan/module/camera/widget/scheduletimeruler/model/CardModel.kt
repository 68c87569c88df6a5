package com.drabevan.module.camera.widget.scheduletimeruler.model

/**
 * One mark on the SD-card time ruler, times in ms. A recording runs from endTime (its earlier
 * edge) up to startTime (its later edge), as the playback page builds it; an event has
 * startTime == endTime. colorRes is a colour resource for recordings, eventColor a colour value
 * for events; type is the recording's video type.
 */
data class CardModel(
    val title: String = "",
    val subTitle: String = "",
    val startTime: Long,
    val endTime: Long,
    val colorRes: Int = 0,
    val type: Int = 0,
    val eventColor: Int = 0,
) {
    /** The recording's colour resource (its info card's background). */
    val backgroundResId: Int get() = colorRes
}
