/*
 * Wraps a list item's user data together with a type, a selection flag and a load flag, and
 * equality and hash code compare all four.
 */
package com.drabevan.module.position.ui.fragment.face

class ItemEntity<T>(val userData: T?, type: Int = 0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ItemEntity<*>

        // type, isSelected and loadSuccess are mutable, so changing them changes equality and
        // hash; an item should not be changed while it is held in a hash-based collection.
        return if (userData != other.userData) {
            false
        } else if (type != other.type) {
            false
        } else if (isSelected != other.isSelected) {
            false
        } else loadSuccess == other.loadSuccess
    }

    override fun hashCode(): Int {
        // When userData is null, Kotlin's nullable hashCode() returns 0.
        var result = userData.hashCode()
        result = 31 * result + type
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + loadSuccess.hashCode()
        return result
    }

    var type = type
        set(value){
            field = value
        }
    var isSelected = false
    var loadSuccess = true

}
