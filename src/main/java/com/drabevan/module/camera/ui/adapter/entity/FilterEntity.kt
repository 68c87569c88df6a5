/*
 * Groups a titled list of labels under an id, with a type constant saying whether the labels are
 * text or color; equality covers all four fields.
 */
package com.drabevan.module.camera.ui.adapter.entity

/**
 * 类似筛选标签一类，包含了标签名字和标签内容列表
 */
class FilterEntity<T>(id: Int, title: String, labelsList: List<T>, type: Int = TEXT_LABEL_CONTENT_TYPE) {
    companion object {
        const val TEXT_LABEL_CONTENT_TYPE = 0

        const val COLOR_LABEL_CONTENT_TYPE = 1
    }

    val id: Int = id

    val title: String = title

    val labelsList: List<T> = labelsList

    val type = type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (FilterEntity::class.java != other?.javaClass) return false

        other as FilterEntity<*>

        if (id != other.id) return false
        if (title != other.title) return false
        // List equality compares element by element in order, so the same labels in another order
        // make two entities unequal.
        if (labelsList != other.labelsList) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields equals compares, with the usual multiplier of 31, so equal
        // entities get equal hashes.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + labelsList.hashCode()
        result = 31 * result + type
        return result
    }
}
