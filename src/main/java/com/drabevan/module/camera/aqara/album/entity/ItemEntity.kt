/*
 * Generic base for list items that wrap an optional user-data value of type T with an integer
 * type, a selection flag and a load-success flag. Equality and hashing use all four values, so
 * changing either flag changes both equals results and the hash code.
 */
package com.drabevan.module.camera.aqara.album.entity

/**
 * Abstract base item entity class
 *
 * @property type Item型
 * @property userData ユーザーデータ
 */
abstract class ItemEntity<T>(
    val userData: T?,
    var type: Int = 0
) {

    open var isSelected: Boolean = false

    /**
     * Loading Status, true by default
     */
    var loadSuccess: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so different subclasses wrapping equal data never
        // compare equal.
        if (javaClass != other?.javaClass) return false

        other as ItemEntity<*>

        if (userData != other.userData) return false
        if (type != other.type) return false
        if (isSelected != other.isSelected) return false
        if (loadSuccess != other.loadSuccess) return false

        return true
    }

    override fun hashCode(): Int {
        // Null user data hashes as 0.
        var result = userData?.hashCode() ?: 0
        result = 31 * result + type
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + loadSuccess.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemEntity(userData=$userData, type=$type, isSelected=$isSelected, loadSuccess=$loadSuccess)"
    }


}
