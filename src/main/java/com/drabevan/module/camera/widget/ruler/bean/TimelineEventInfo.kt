package com.drabevan.module.camera.widget.ruler.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * One event on the playback timeline (from the event-data query): when it happened (ms), its alarm type,
 * and the name, colour and subject the event list shows. Ordered by time.
 */
@Keep
class TimelineEventInfo : Comparable<TimelineEventInfo> {
    @JSONField(name = "time")
    var time: Long = 0

    @JSONField(name = "alarmType")
    var alarmType: Int = 0

    @JSONField(name = "eventName")
    var eventName: String? = null

    @JSONField(name = "color")
    var color: String? = null

    @JSONField(name = "subjectName")
    var subjectName: String? = null

    override fun compareTo(other: TimelineEventInfo): Int = time.compareTo(other.time)

    companion object {
        const val EVENT_TYPE_ALL_EVENT = 0
        const val EVENT_TYPE_MOTION = 1
        const val EVENT_TYPE_PERSON = 2
        const val EVENT_TYPE_VISITOR = 3
        const val EVENT_TYPE_SOMEONE = 4
        const val EVENT_TYPE_STRANGE = 5
        const val EVENT_TYPE_HUMANOIDPOLYLINE = 6
    }
}
