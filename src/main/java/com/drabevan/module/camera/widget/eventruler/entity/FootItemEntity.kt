/*
 * Ruler item holding a text label, with itemType 2 and a linkStyle flag defaulting to false.
 */
package com.drabevan.module.camera.widget.eventruler.entity

/**
 * 脚部标签类型Item实体类
 */
class FootItemEntity(startTime: Long, endTime: Long, data: CharSequence, var linkStyle: Boolean = false) :
    RulerItemEntity<CharSequence>(startTime, endTime, data) {

    override val itemType: Int
        get() = 2
}
