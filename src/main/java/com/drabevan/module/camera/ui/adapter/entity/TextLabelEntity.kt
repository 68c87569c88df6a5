/*
 * Models one text label with an id, display text and mutable selected and enabled flags; equality
 * and hashing use only the id.
 */
package com.drabevan.module.camera.ui.adapter.entity

/**
 * 类似贴标签一样,标签上面有文字充当标记, 多个标签叫标签列表
 */
class TextLabelEntity(id: String, label: String) {
    val id: String = id

    val label: String = label

    var isSelected = false

    var isEnable = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (TextLabelEntity::class.java != other?.javaClass) return false

        other as TextLabelEntity

        // The label text is not compared, so two labels with one id and different text are equal.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
