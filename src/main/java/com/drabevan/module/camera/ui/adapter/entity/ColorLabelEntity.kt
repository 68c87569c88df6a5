/*
 * Models one color label with mutable selected and enabled flags; equality and hashing rest only
 * on the color string.
 */
package com.drabevan.module.camera.ui.adapter.entity

/**
 * 类似贴标签一样,标签上面有多种颜色，放在一起叫标签列表
 */
class ColorLabelEntity(colorStr: String) {
    val colorStr: String = colorStr

    var isSelected = false

    var isEnable = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass instance never counts as equal.
        if (ColorLabelEntity::class.java != other?.javaClass) return false

        other as ColorLabelEntity

        if (colorStr != other.colorStr) return false

        return true
    }

    override fun hashCode(): Int {
        return colorStr.hashCode()
    }
}
