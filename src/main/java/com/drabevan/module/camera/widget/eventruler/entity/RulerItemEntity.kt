/*
 * Base ruler item: a time range, a data value, a color and an itemType that subclasses override.
 * Equality and hashing cover all of these but not drawTick.
 */
package com.drabevan.module.camera.widget.eventruler.entity

import android.graphics.Color
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat4

/**
 * 标尺项数据实体类
 *
 * @param startTime 起始时间
 * @param endTime 结束时间
 * @param data 数据
 */
open class RulerItemEntity<T>(var startTime: Long, var endTime: Long, var data: T) {

    /** 控制是否画刻痕*/
    var drawTick: Boolean = true
    open var color: Int = Color.GRAY

    /**
     * Defaults to 0; EventItemEntity returns 1 and FootItemEntity returns 2 through getters, which
     * equals and hashCode read.
     */
    open val itemType: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an EventItemEntity never equals a plain
        // RulerItemEntity with the same field values.
        if (javaClass != other?.javaClass) return false

        other as RulerItemEntity<*>

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (data != other.data) return false
        if (color != other.color) return false
        if (itemType != other.itemType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        // Null data hashes to 0, which matches equals treating two null data values as equal.
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + color
        result = 31 * result + itemType
        return result
    }

    override fun toString(): String {
        return "RulerItemEntity(" +
                "startTime=${simpleDateFormat4.format(startTime)}, " +
                "endTime=${simpleDateFormat4.format(endTime)}, " +
                "data=$data, " +
                "color=$color, " +
                "itemType=$itemType)"
    }
}
