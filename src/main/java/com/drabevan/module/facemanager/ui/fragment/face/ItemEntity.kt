/*
 * Wraps an optional payload with a type code and two mutable UI flags. Equality and hashing use
 * all four fields.
 */
package com.drabevan.module.facemanager.ui.fragment.face

class ItemEntity<T>(val userData: T?, var type: Int = 0) {

    var isSelected = false
    var loadSuccess = true


    /**
     * The flags are mutable, so toggling them changes equality and the hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ItemEntity<*>

        if (userData != other.userData) return false
        if (type != other.type) return false
        if (isSelected != other.isSelected) return false
        if (loadSuccess != other.loadSuccess) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userData?.hashCode() ?: 0
        result = 31 * result + type
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + loadSuccess.hashCode()
        return result
    }
}
