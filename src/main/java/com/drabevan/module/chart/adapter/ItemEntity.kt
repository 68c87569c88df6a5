/*
 * Wraps a nullable payload with a type code and mutable selection and load flags, and compares
 * items by all four values.
 */
package com.drabevan.module.chart.adapter

class ItemEntity<T> (val userData: T?, var type: Int = 0){
    var isSelected = false
    var loadSuccess = true

    // 完整的equals方法
    override fun equals(other: Any?): Boolean {
        if (this === other) return true           // 地址相同，必然相等
        if (javaClass != other?.javaClass) return false  // 类型不同，必然不等
        other as ItemEntity<*>                    // 类型转换

        // Both flags count, so toggling selection makes an item unequal to its earlier copy.
        return  this.userData == other.userData &&
                this.type == other.type &&
                this.isSelected == other.isSelected &&
                this.loadSuccess == other.loadSuccess
    }

    // 完整的hashCode方法
    override fun hashCode(): Int {
        // A null payload hashes as 0, and each later field folds in as 31 times the running result
        // plus its own hash.
        var result = userData?.hashCode() ?: 0
        result = 31 * result + type
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + loadSuccess.hashCode()
        return result
    }
}
