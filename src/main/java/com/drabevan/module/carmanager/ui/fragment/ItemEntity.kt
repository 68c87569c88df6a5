/*
 * Wraps a nullable payload of any type with an integer type code and mutable selection and
 * load-success flags, and compares and hashes by all four values.
 */
package com.drabevan.module.carmanager.ui.fragment

class ItemEntity<T>(val userData: T?, var type: Int = 0) {
    var isSelected = false

    var loadSuccess = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (userData != (other as ItemEntity<*>).userData) return false
        if (type != other.type) return false
        if (isSelected != other.isSelected) return false
        if (loadSuccess != other.loadSuccess) return false
        return true
    }

    override fun hashCode(): Int {
        // A null payload hashes as 0, so it matches any other null-payload item with the same type
        // and flags.
        var result = userData?.hashCode() ?: 0
        result = 31 * result + type
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + loadSuccess.hashCode()
        return result
    }
}
