/*
 * Pairs a detection event id with whether that event is forced; the companion factories just set
 * isForced to true or false.
 */
package com.drabevan.module.camera.setting.detection

/**
 * 事件配置
 */
data class EventConfig(
    val eventId: String,
    /** 是否强制 */
    val isForced: Boolean = false
) {
    companion object {
        /** 创建强制配置 */
        fun forced(eventId: String) = EventConfig(eventId, isForced = true)

        /** 创建 toggle 配置 */
        fun toggle(eventId: String) = EventConfig(eventId, isForced = false)
    }
}
