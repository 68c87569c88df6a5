/*
 * Ruler item for an event. It fixes itemType at 1 and, in init, replaces the base gray with a hex
 * color. It can carry an EventDesData set through the secondary constructor, and that field is not
 * part of the inherited equals or hashCode.
 */
package com.drabevan.module.camera.widget.eventruler.entity

import android.graphics.Color
import com.drabevan.module.camera.config.AlbumStartUtils.Companion.EventDesData
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat4

//事件类型Item实体类
class EventItemEntity<T>(startTime: Long, endTime: Long, data: T) : RulerItemEntity<T>(startTime, endTime, data) {

    /**
     * Runs after the base constructor, so it overrides the default gray; color is compared in
     * equals.
     */
    init {
        this.color = Color.parseColor("#4660FF")
    }

    /**
     * Stays null when the primary constructor is used.
     */
    var eventDesData :EventDesData ?= null

    /**
     * 构造器
     *
     * @param<T> data 数据泛型
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @param data 数据
     */
    constructor(
        startTime: Long,
        endTime: Long,
        data: T,
        eventDesData: EventDesData
    ) : this(startTime, endTime, data) {
        this.eventDesData = eventDesData
    }

    override val itemType: Int
        get() = 1

    override fun toString(): String {
        return "EventItemEntity(" +
                "startTime=${simpleDateFormat4.format(startTime)}, " +
                "endTime=${simpleDateFormat4.format(endTime)}, " +
                "data=$data, " +
                "itemType=$itemType)"
    }
}
