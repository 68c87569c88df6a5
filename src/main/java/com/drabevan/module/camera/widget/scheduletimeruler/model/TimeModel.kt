package com.drabevan.module.camera.widget.scheduletimeruler.model

/**
 * The time span one ruler item draws, in ms, with a key tick every [keyTickTimeValue] ms. When
 * [startTimeValue] is later than [endTimeValue] the span runs backwards (newest at the top).
 */
class TimeModel(
    var startTimeValue: Long,
    var endTimeValue: Long,
    var keyTickTimeValue: Long,
) {
    val isRevert: Boolean get() = startTimeValue > endTimeValue
}
